/*
 * Hands the cancelled task's result to the owner's onCancelledWithResult; SafeRunnable catches and
 * logs an exception thrown by that override.
 */
package com.garvevo.mobilesdk.async;

/**
 * Internal class.
 */
class CancelledResultTask extends SafeRunnable {
    final AsyncTaskBridge bridge;
    final Void result;

    CancelledResultTask(AsyncTaskBridge bridge, Void result) {
        this.bridge = bridge;
        this.result = result;
    }

    @Override
    public void execute() {
        bridge.owner.onCancelledWithResult(result);
    }
}
