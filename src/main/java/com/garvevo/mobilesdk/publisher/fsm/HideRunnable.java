package com.garvevo.mobilesdk.publisher.fsm;

import android.view.View;

import com.garvevo.mobilesdk.async.SafeRunnable;

@SuppressWarnings("rawtypes")
class HideRunnable extends SafeRunnable {

	final HideHandler hideHandler;

	HideRunnable(HideHandler hideHandler) {
		this.hideHandler = hideHandler;
	}

	/**
	 * Runs on the main looper; INVISIBLE keeps the view's layout space.
	 */
	public void execute() {
        hideHandler.owner.adView.setVisibility(View.INVISIBLE);
	}

}
