/*
 * Posted to the main looper by ShowNextAdTask; calls showNextAd with both callbacks wrapped in
 * release tasks, so whichever one runs clears the switcher's loading flag.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.async.SafeRunnable;

class ShowAdTask extends SafeRunnable {
    final ShowNextAdTask parent;

    ShowAdTask(ShowNextAdTask parent) {
        this.parent = parent;
    }

    @Override
    public void execute() {
        parent.owner.showNextAd(parent.ad,
                parent.container,
                parent.adRequest,
                parent.owner.createReleaseTask(parent.onShown),
                parent.owner.createReleaseTask(parent.onFailed));
    }
}
