/*
 * Calls the owner's onPreExecute; SafeRunnable catches and logs an exception thrown by that
 * override.
 */
package com.garvevo.mobilesdk.async;

/**
 * Internal class.
 */
class PreExecuteTask extends SafeRunnable {
    final AsyncTaskBridge bridge;

    PreExecuteTask(AsyncTaskBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void execute() {
        bridge.owner.onPreExecute();
    }
}
