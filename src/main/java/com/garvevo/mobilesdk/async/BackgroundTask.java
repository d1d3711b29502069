package com.garvevo.mobilesdk.async;

import com.garvevo.mobilesdk.logging.Logger;

/**
 * Internal class.
 */
class BackgroundTask extends SafeRunnable {
    private static final Logger log = Logger.forClass(BackgroundTask.class);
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

    @Override
    public void onException(Exception e) {
        log.error("Runnable encountered an exception.", e);
        // Not a normal completion: cancelling runs the cancel callbacks instead of onPostExecute.
        bridge.cancel(false);
    }
}
