/*
 * Background poll loop for KeyboardMonitor, which sets monitor before execute: it publishes the
 * initial keyboard visibility, then rechecks every 500 ms and publishes only changes, each
 * becoming a keyboard-state script injected through the monitor's property factory and ad view.
 */
package com.garvevo.mobilesdk.publisher.bridge.content;

import com.garvevo.mobilesdk.async.SafeAsyncTask;

class KeyboardPollTask extends SafeAsyncTask<Void, Boolean> {
	
	KeyboardMonitor monitor;

	@Override
	protected void onProgressUpdate(Boolean... values) {
		publishKeyboardState(values);
	}

	@Override
	protected Void doInBackground(Void... params) {

		boolean currentKeyboardState = monitor.isKeyboardVisible();
		publishProgress(currentKeyboardState);
		// poll every 500 ms and publish only changes of the keyboard state
		while (!isCancelled()) {
			try {
				// An interrupt from cancel(true) is swallowed; the loop condition then sees the
				// cancellation.
				Thread.sleep(500);
			} catch (InterruptedException ie) {
			}
			boolean newKeyboardState = monitor.isKeyboardVisible();
			if (newKeyboardState != currentKeyboardState) {
				publishProgress(newKeyboardState);
				currentKeyboardState = newKeyboardState;
			}
		}
		return null;
	}

	protected void publishKeyboardState(Boolean... values) {

		String js = monitor.propertyFactory.createBuilder().addKeyboardState(values[0]).build();
		monitor.adView.injectJavascript(js);
	}
}
