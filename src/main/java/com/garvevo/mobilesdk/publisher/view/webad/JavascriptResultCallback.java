package com.garvevo.mobilesdk.publisher.view.webad;

import android.webkit.ValueCallback;

class JavascriptResultCallback implements ValueCallback {

	final EvaluateJavascriptTask task;

	JavascriptResultCallback(EvaluateJavascriptTask task) {
		this.task = task;
	}

	@Override
	public void onReceiveValue(Object value) {
		logResult((String) value);
	}

	public void logResult(String js) {
		AdWebView2.log3.debug("Javascript returned: " + js);
	}

}
