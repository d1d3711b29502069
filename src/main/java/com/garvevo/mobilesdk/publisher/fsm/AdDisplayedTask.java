/*
 * Holds its AdController and, when run, forwards one call to it; it carries no other state.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.async.SafeRunnable;

class AdDisplayedTask extends SafeRunnable {

    final AdController owner;

    AdDisplayedTask(AdController owner) {
        this.owner = owner;
    }

    /**
     * On this event the owner learns that the new ad is displayed.
     */
    public void execute() {
    	owner.onAdDisplayed();
    }
}
