/*
 * Handles a failed download by setting the display state to DOWNLOAD_ERROR and scheduling a retry.
 * An AdViewHolder controller is reset to INIT and gets no retry. Other controllers wait for a
 * pending refreshTime, used once and cleared, or else 30000 ms, after which ErrorRetryListener
 * sends LOAD. Any earlier retry timer is cancelled first, so at most one is pending.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.async.SafeRunnable;
import com.garvevo.mobilesdk.publisher.display.model.AdEventType;
import com.garvevo.mobilesdk.publisher.view.AdViewHolder;

class ErrorTask extends SafeRunnable {

    final AdController owner;

    ErrorTask(AdController owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        AdController.LOG.debug("TST - onErrorRunnable");
        owner.displayState = AdEventType.DOWNLOAD_ERROR;
        long refreshTime = 0L;
        if (owner.adView instanceof AdViewHolder) {
            owner.stateMachine.setState(AdState.INIT);
        } else {
            if (owner.refreshTime != null) {
                refreshTime = owner.refreshTime;
                owner.refreshTime = null;
            } else {
                refreshTime = 30000L;
            }
        }

        if (owner.retryTimer != null) {
            owner.retryTimer.cancel();
        }

        if (refreshTime != 0) {
            owner.retryTimer = new AdTimer(refreshTime, new ErrorRetryListener(this));
            owner.retryTimer.resume();
        }
    }
}
