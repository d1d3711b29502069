/*
 * Runs when the next ad's display has to wait. It signals that event and re-enables clicks on the
 * new current ad, but unlike the success path it leaves the ad in the queue.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.async.SafeRunnable;

class DisplayWaitCallback extends SafeRunnable {

    final ShowNextAdRunnable showNextAd;

    DisplayWaitCallback(ShowNextAdRunnable showNextAd) {
    	this.showNextAd = showNextAd;
    }

    public void execute() {
    	showNextAd.owner.stateMachine.handleEvent(AdEvent.NEW_AD_DISPLAY_NEEDS_TO_WAIT);
        showNextAd.owner.currentAd.setClickingEnabled(true);
    }
}
