/*
 * When the retry timer set by ErrorTask expires, sends LOAD to the controller's state machine.
 */
package com.garvevo.mobilesdk.publisher.fsm;

class ErrorRetryListener implements TimeoutListener {
    final ErrorTask owner;

    ErrorRetryListener(ErrorTask owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeout() {
        owner.owner.stateMachine.handleEvent(AdEvent.LOAD);
    }
}
