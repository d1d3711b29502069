/*
 * Forwards connectivity changes to the controller's state machine as NETWORK_CONNECTED, only when
 * the device comes online; going offline sends nothing.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.events.NetworkStateListener;

/**
 * Network state changes listener.
 */
class NetworkConnectionListener implements NetworkStateListener {
    final AdController owner;

    NetworkConnectionListener(AdController owner) {
        this.owner = owner;
    }

    @Override
    public void onNetworkStateChanged(boolean isOnline) {
        if (isOnline) {
            owner.stateMachine.handleEvent(AdEvent.NETWORK_CONNECTED);
        }
    }
}
