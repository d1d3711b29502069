package com.garvevo.mobilesdk.publisher.bridge.content;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.view.webad.AdContentHost;

/**
 * A helper class that provides functionality required to monitor the virtual
 * keyboard to determine when it is shown or hidden.
 * 
 */
public class KeyboardMonitor extends BaseContentLoader {

	private static final Logger log = Logger.forClass(KeyboardMonitor.class);
	AdContentHost adView;
	private KeyboardPollTask pollTask;
	private Activity activity;

	public KeyboardMonitor(AdContentHost adView, Context context) {
		super(context);

		this.adView = adView;
		// Only an Activity gives access to a window. Any other context leaves activity null, and
		// isKeyboardVisible then always returns false.
		if (context instanceof Activity) {
			this.activity = (Activity) context;
		}
	}

	/**
	 * Start the polling task, unless it runs already.
	 */
	public void startPolling() {
		if (pollTask == null) {
			pollTask = new KeyboardPollTask();
			pollTask.monitor = this;
			pollTask.execute();
		}
	}

	/**
	 * Stop the polling task, if any.
	 */
	public void stopPolling() {
		if (pollTask != null) {
			// Clearing the reference makes a second call do nothing.
			pollTask.cancel(true);
			pollTask = null;
		}
	}

	/**
	 * Used to determine if the virtual keyboard is shown or hidden.
	 * 
	 * @return True when the keyboard is visible, false otherwise.
	 */
	public synchronized boolean isKeyboardVisible() {
		// The poll task calls this from its background thread.
		boolean keyboardShown = false;
		if (activity != null) {
			// The keyboard state is determined by comparing the
			// difference between the app size and window size.
			int screenHeight = activity.getWindowManager().getDefaultDisplay()
					.getHeight();
			// Determine the size of the window.
			Rect r = new Rect();
			Window window = activity.getWindow();
			View decorView = window.getDecorView();
			decorView.getWindowVisibleDisplayFrame(r);

			// Determine the difference in pixels less the status
			// bar.
			int diff = (screenHeight - (r.bottom - r.top));

			// A 1920 px display with a visible frame 1000 px tall gives a difference of 920, so
			// the keyboard counts as shown.
			if (diff > 128) { // a difference above 128 pixels means the keyboard is shown
				keyboardShown = true;
			}
		}
		return keyboardShown;
	}
}
