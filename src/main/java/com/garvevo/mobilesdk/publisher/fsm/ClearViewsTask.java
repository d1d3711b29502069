package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.async.SafeRunnable;

class ClearViewsTask extends SafeRunnable {
    final TimedRefreshAdView owner;

    ClearViewsTask(TimedRefreshAdView owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        // Must run on the main thread; clearAd posts it there.
        owner.adView.removeAllViews();
    }
}
