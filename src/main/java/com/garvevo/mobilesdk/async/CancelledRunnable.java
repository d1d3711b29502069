/*
 * Calls the owner's no-argument onCancelled; SafeRunnable catches and logs an exception it throws.
 */
package com.garvevo.mobilesdk.async;

/**
 * Internal class.
 */
class CancelledRunnable extends SafeRunnable {
    final AsyncTaskBridge bridge;

    CancelledRunnable(AsyncTaskBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void execute() {
        bridge.owner.onCancelled();
    }
}
