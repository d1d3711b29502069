/*
 * Runs when a new ad view is ready. It marks the controller's display state as successful, queues
 * the view and feeds NEW_AD_LOADED_OK to the controller's state machine, all through
 * package-private fields of AdController.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.async.SafeRunnable;
import com.garvevo.mobilesdk.publisher.display.model.AdEventType;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;

class AdReadyTask extends SafeRunnable {

    final AdController owner;
    final AdViewController adView;

    AdReadyTask(AdController owner, AdViewController adView) {
        this.owner = owner;
        this.adView = adView;
    }

    /**
     * State and queue are updated before the event fires, so handlers of NEW_AD_LOADED_OK see
     * both.
     */
    @Override
    public void execute() {
        owner.displayState = AdEventType.DISPLAY_SUCCESS;

        // A null view still fires the event but queues nothing.
        if (adView != null) {
        	owner.adQueue.add(adView);
        }

        owner.stateMachine.handleEvent(AdEvent.NEW_AD_LOADED_OK);
    }
}
