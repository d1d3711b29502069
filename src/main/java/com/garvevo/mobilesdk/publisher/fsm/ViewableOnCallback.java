package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.async.SafeRunnable;

@SuppressWarnings("rawtypes")
class ViewableOnCallback extends SafeRunnable {

    final AdController owner;

	ViewableOnCallback(AdController owner) {
		this.owner = owner;
	}

	/**
	 * The ad provider resumes before the ad is reloaded.
	 */
	public void execute() {
        owner.adProvider.resume();
        owner.reloadAd();
	}

}
