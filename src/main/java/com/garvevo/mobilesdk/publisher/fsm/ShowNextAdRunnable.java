/*
 * Shows the ad at the head of the owner's queue. If the owner is not viewable it only signals
 * VIEWABLE_OFF. A head ad with DEFAULT status is dropped and reported as a failure. Otherwise
 * clicks are turned off on the outgoing ad, the layout is reset if it changed, and the view
 * switcher shows the new ad, finishing through DisplayOkCallback or DisplayWaitCallback. An empty
 * queue raises a display error event.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.async.SafeRunnable;
import com.garvevo.mobilesdk.publisher.display.model.ResultType;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;

class ShowNextAdRunnable extends SafeRunnable {

    final AdController owner;

    ShowNextAdRunnable(AdController owner) {
        this.owner = owner;
    }

    public void execute() {
        if (!owner.viewable) {
            owner.stateMachine.handleEvent(AdEvent.VIEWABLE_OFF);
            return;
        }

        // This is a peek, not a poll: a displayable ad stays queued until DisplayOkCallback
        // removes it.
        final AdViewController adView = owner.adQueue.peek();
        if (adView != null && ResultType.DEFAULT.equals(adView.getAdStatus())) {
    	    owner.adQueue.poll();
            // The interval is in seconds, so 30 gives 30000 ms; multiplying by a long keeps large
            // intervals from overflowing int.
            owner.refreshTime = adView.getRefreshInterval().intValue() * 1000L;
            owner.stateMachine.handleEvent(AdEvent.NEW_AD_TYPE_ERROR);
            owner.onAdFailure(adView == null ? null : adView.getAd());
            return;
        }

        if (adView != null) {
            // Disable clicks on the current ad while the next one is being displayed.
            if (owner.currentAd != null) {
                owner.currentAd.setClickingEnabled(false);
            }

            // This is set before display so that both callbacks act on the new ad.
            owner.currentAd = adView;

            if (owner.adView.getChild() instanceof AdViewController) {
                AdViewController webView = (AdViewController)owner.adView.getChild();

                if (webView != null) {
                    // The view now in the container stops taking clicks and expanding while it is
                    // being replaced.
                    webView.setClickingEnabled(false);
                    webView.setExpandingEnabled(false);
                }
            }

            // Restores the default layout params before switching whenever the layout has been
            // changed.
            if (owner.hasLayoutChanged()) {
                owner.animateLayout(owner.adView.getDefaultLayoutParams(), null);
            }

            // On success the displayed ad is removed from the queue
            owner.viewSwitcher.showAd(adView,
                                             owner.adView,
                                             owner.adRequest,
                                             new DisplayOkCallback(this, adView),
                                             new DisplayWaitCallback(this));
        } else {
            // Reached only when the queue is empty; the current ad keeps taking clicks.
            AdController.LOG.warn("Could not display a new ad since the ad queue was empty.");

            // No ad is shown and the current ad stays in place.
            owner.stateMachine.handleEvent(AdEvent.NEW_AD_DISPLAY_ERROR);
        }
    }
}
