/*
 * Runs on the container after an animated swap, recycling the old ad before the finish callback
 * that releases the switcher.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import android.view.View;

import com.garvevo.mobilesdk.async.SafeRunnable;

class DelayedRecycleTask extends SafeRunnable {
    final AnimationEndCallback parent;

    DelayedRecycleTask(AnimationEndCallback parent) {
        this.parent = parent;
    }

    @Override
    public void execute() {
        parent.owner.recycleView((View) parent.oldAd);
        parent.onFinished.run();
    }
}
