package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.async.SafeRunnable;

class PauseCallback extends SafeRunnable {

    final AdController owner;

    PauseCallback(AdController owner) {
        this.owner = owner;
    }

    /**
     * On this event the owner fetches a new ad.
     */
    public void execute() {
        owner.fetchAd();
    }
}
