package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.async.SafeRunnable;

@SuppressWarnings("rawtypes")
class ViewableOffCallback extends SafeRunnable {

    final AdController owner;

	ViewableOffCallback(AdController owner) {
		this.owner = owner;
	}

	/**
	 * The ad provider pauses before the owner resumes its refresh timing.
	 */
	public void execute() {
        owner.adProvider.pause();
        owner.resumeRefresh();
	}

}
