/*
 * Runs the same single call to AdController.fetchAd as FetchAdTask, under its own type.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.async.SafeRunnable;

class RefetchAdTask extends SafeRunnable {

    final AdController owner;

    RefetchAdTask(AdController owner) {
        this.owner = owner;
    }

    /**
     * On this event the owner fetches a new ad.
     */
    public void execute() {
        owner.fetchAd();
    }
}
