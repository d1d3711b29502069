/*
 * Runs a script in the ad view by prefixing it with "javascript: " and evaluating it. The returned
 * value goes to a JavascriptResultCallback, which logs it.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import com.garvevo.mobilesdk.async.SafeRunnable;

class EvaluateJavascriptTask extends SafeRunnable {
	final RichMediaWebView adView;
	final String script;

	EvaluateJavascriptTask(RichMediaWebView adView, String script) {
		this.adView = adView;
		this.script = script;
	}

	@Override
	public void execute() {
		String command = "javascript: " + script;
		adView.evaluateJavascript(command, new JavascriptResultCallback(this));
	}
}
