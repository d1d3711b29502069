package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.async.SafeRunnable;

@SuppressWarnings("rawtypes")
class ViewableOffCallback extends SafeRunnable {

    final AdController owner;

	ViewableOffCallback(AdController owner) {
		this.owner = owner;
	}

	/**
	 * The renderer pauses before the owner expires the ad.
	 */
	public void execute() {
        owner.renderer.pause();
        owner.onAdExpired();
	}

}
