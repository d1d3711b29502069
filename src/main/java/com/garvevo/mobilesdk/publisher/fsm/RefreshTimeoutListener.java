/*
 * When AutoRefreshAdView's refresh timer expires, sends AUTO_HIDE to the state machine if the
 * request enables auto hide, and otherwise LOAD to fetch the next ad.
 */
package com.garvevo.mobilesdk.publisher.fsm;

class RefreshTimeoutListener implements TimeoutListener {
    final AutoRefreshAdView owner;

    RefreshTimeoutListener(AutoRefreshAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeout() {
        AutoRefreshAdView.LOG.debug("TST - adtimer - time up");
        if (owner.adRequest.isAutoHideEnabled()) {
            owner.stateMachine.handleEvent(AdEvent.AUTO_HIDE);
        } else {
            owner.stateMachine.handleEvent(AdEvent.LOAD);
        }
    }
}
