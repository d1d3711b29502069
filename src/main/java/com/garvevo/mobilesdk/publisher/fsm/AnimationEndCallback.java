/*
 * Finishes an animated swap started by AdViewSwitcher.showNextAd: when the transition ends it
 * re-enables clicks on both ads and posts a DelayedRecycleTask to the container, which recycles
 * the old ad and then runs onFinished.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.publisher.fsm.transition.TransitionCallback;
import com.garvevo.mobilesdk.publisher.view.AdViewContainer;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;

class AnimationEndCallback implements TransitionCallback {
    final AdViewController newAd;
    final AdViewController oldAd;
    final AdViewContainer container;
    final Runnable onFinished;
    final AdViewSwitcher owner;

    AnimationEndCallback(AdViewSwitcher owner,
                         AdViewController newAd,
                         AdViewController oldAd,
                         AdViewContainer container,
                         Runnable onFinished) {
        this.owner = owner;
        this.newAd = newAd;
        this.oldAd = oldAd;
        this.container = container;
        this.onFinished = onFinished;
    }

    @Override
    public void onDone() {
        newAd.setClickingEnabled(true);
        oldAd.setClickingEnabled(true);
        // The old ad is recycled 100 ms after the transition ends, not within onDone;
        // postDelayed's result, whether the task was queued, is only logged.
        boolean result = container.postDelayed(new DelayedRecycleTask(this), 100L);
        AdViewSwitcher.log.debug("Recycling scheduled successfully: " + result);
    }
}
