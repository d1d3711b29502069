package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.async.SafeRunnable;

class StopCallback extends SafeRunnable {

    final AdController owner;

    StopCallback(AdController owner) {
        this.owner = owner;
    }

    /**
     * On this event the owner fetches a new ad.
     */
    public void execute() {
        owner.fetchAd();
    }
}
