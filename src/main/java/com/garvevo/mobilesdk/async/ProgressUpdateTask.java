/*
 * Passes the values given to publishProgress on to the owner's onProgressUpdate; SafeRunnable
 * catches and logs an exception thrown there.
 */
package com.garvevo.mobilesdk.async;

/**
 * Internal class.
 */
class ProgressUpdateTask extends SafeRunnable {
    final AsyncTaskBridge bridge;
    final Object[] values;

    ProgressUpdateTask(AsyncTaskBridge bridge, Object[] values) {
        this.bridge = bridge;
        this.values = values;
    }

    @Override
    public void execute() {
        bridge.owner.onProgressUpdate(values);
    }
}
