package com.garvevo.mobilesdk.publisher.fsm;

import android.view.View;

class TimedRefreshListener implements TimeoutListener {
    final TimedRefreshAdView owner;

    TimedRefreshListener(TimedRefreshAdView owner) {
        this.owner = owner;
    }

    /**
     * Time for ad refresh has come, so ad should be removed from active view.
     */
    @Override
    public void onTimeout() {
        // Runs on the timer thread. A currentAd that is not a View is left in place; a null one
        // still clears the container.
        if (owner.currentAd == null || (owner.currentAd instanceof View)) {
            owner.clearAd();
        }
    }
}
