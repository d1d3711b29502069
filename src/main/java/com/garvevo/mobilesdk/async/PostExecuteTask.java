/*
 * Delivers a normally completed task's result to the owner's onPostExecute; SafeRunnable catches
 * and logs an exception thrown by that override.
 */
package com.garvevo.mobilesdk.async;

/**
 * Internal class.
 */
class PostExecuteTask extends SafeRunnable {
    final AsyncTaskBridge bridge;
    final Void result;

    PostExecuteTask(AsyncTaskBridge bridge, Void result) {
        this.bridge = bridge;
        this.result = result;
    }

    @Override
    public void execute() {
        bridge.owner.onPostExecute(result);
    }
}
