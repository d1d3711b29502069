/*
 * Hides the owner's ad view; INVISIBLE keeps the view's layout space, unlike GONE.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import android.view.View;

import com.garvevo.mobilesdk.async.SafeRunnable;

@SuppressWarnings("rawtypes")
class HideRunnable extends SafeRunnable {

	final AutoHideTask autoHideTask;

	HideRunnable(AutoHideTask autoHideTask) {
		this.autoHideTask = autoHideTask;
	}

	public void execute() {
        autoHideTask.owner.adView.setVisibility(View.INVISIBLE);
	}

}
