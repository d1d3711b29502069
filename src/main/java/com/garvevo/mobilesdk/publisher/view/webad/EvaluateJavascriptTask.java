package com.garvevo.mobilesdk.publisher.view.webad;

import com.garvevo.mobilesdk.async.SafeRunnable;

class EvaluateJavascriptTask extends SafeRunnable {
	final AdWebView2 adView;
	final String script;

	EvaluateJavascriptTask(AdWebView2 adView, String script) {
		this.adView = adView;
		this.script = script;
	}

	@Override
	public void execute() {
		String command = "javascript: " + script;
		adView.evaluateJavascript(command, new JavascriptResultCallback(this));
	}
}
