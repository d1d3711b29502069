/*
 * Receives the value returned by an evaluated script and writes it to the debug log, treating the
 * value as a String.
 */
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
		RichMediaWebView.log.debug("Javascript returned: " + js);
	}

}
