package com.garvevo.mobilesdk.async;

/**
 * Internal class.
 */
class BackgroundTask extends SafeRunnable {
    final AsyncTaskBridge bridge;
    final Object[] params;

    BackgroundTask(AsyncTaskBridge bridge, Object[] params) {
        this.bridge = bridge;
        this.params = params;
    }

    @Override
    public void execute() {
        // The owner's return value is dropped. An exception is caught by SafeRunnable.
        bridge.owner.doInBackground(params);
    }
}
