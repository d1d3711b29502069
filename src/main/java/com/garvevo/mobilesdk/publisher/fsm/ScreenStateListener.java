/*
 * Turns screen on and off notifications into SCREEN_ON and SCREEN_OFF events on the controller's
 * state machine, one event per notification.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.events.ScreenEventsListener;

/**
 * Screen events observer.
 */
class ScreenStateListener implements ScreenEventsListener {
    final AdController owner;

    ScreenStateListener(AdController owner) {
        this.owner = owner;
    }

    @Override
    public void onScreenOn() {
        owner.stateMachine.handleEvent(AdEvent.SCREEN_ON);
    }

    @Override
    public void onScreenOff() {
        owner.stateMachine.handleEvent(AdEvent.SCREEN_OFF);
    }
}
