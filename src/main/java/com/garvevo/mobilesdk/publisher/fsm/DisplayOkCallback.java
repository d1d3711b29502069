/*
 * Runs once the next ad has been displayed. It drops that ad from the queue, signals display
 * success to the state machine, reports the ad's success to the owner, and then re-enables clicks.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.async.SafeRunnable;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;

class DisplayOkCallback extends SafeRunnable {

	final ShowNextAdRunnable showNextAd;
    final AdViewController adView;

    DisplayOkCallback(ShowNextAdRunnable showNextAd, AdViewController adView) {
    	this.showNextAd = showNextAd;
        this.adView     = adView;
    }

    public void execute() {
    	showNextAd.owner.adQueue.remove(adView);
    	showNextAd.owner.stateMachine.handleEvent(AdEvent.NEW_AD_DISPLAY_OK);
    	showNextAd.owner.onAdSuccess(adView.getAd());
        // ShowNextAdRunnable set currentAd to this ad before display began and had disabled clicks
        // on the ad it replaced.
        showNextAd.owner.currentAd.setClickingEnabled(true);
    }
}
