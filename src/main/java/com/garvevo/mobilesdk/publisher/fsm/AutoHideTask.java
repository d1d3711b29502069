/*
 * Hides the banner through a Handler on the ad view's main looper and asks the controller to
 * reload, so the task itself may run on any thread.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import android.os.Handler;

import com.garvevo.mobilesdk.async.SafeRunnable;

class AutoHideTask extends SafeRunnable {

	final AdController owner;

	AutoHideTask(AdController owner) {
	    this.owner = owner;
	}

	public void execute() {
        // Hiding is posted to the main looper; reloadAd does not wait for it.
        Handler handler = new Handler(owner.adView.getContext().getMainLooper());
        handler.post(new HideRunnable(this));
		owner.reloadAd();
	}


}
