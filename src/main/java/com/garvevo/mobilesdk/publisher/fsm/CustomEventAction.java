/*
 * Task for CUSTOM_EVENT transitions: it calls reloadAd, so LOAD is fired and, from NORMAL, a new
 * fetch starts.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.async.SafeRunnable;

/**
 * The class handles the custom event transition action.
 * 
 *
 */
class CustomEventAction extends SafeRunnable {

    final AdController controller;

    CustomEventAction(AdController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void execute() {
        controller.reloadAd();
    }

}
