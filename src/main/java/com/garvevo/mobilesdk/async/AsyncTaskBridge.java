/*
 * Forwards each AsyncTask callback of this bridge to its owning SafeAsyncTask. Every owner call is
 * wrapped in a SafeRunnable subclass and run at once, on the thread AsyncTask uses for that
 * callback, so an exception from the owner is caught instead of propagating. The background result
 * is always null.
 */
package com.garvevo.mobilesdk.async;

import android.os.AsyncTask;

/**
 * Internal class.
 * This is user transparent bridge (facade) that hides and adjusts AsyncTask inside.
 */
class AsyncTaskBridge extends AsyncTask {
    final SafeAsyncTask owner;

    AsyncTaskBridge(SafeAsyncTask owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Object[] params) {
        // Always null, because runInBackground discards any value and returns null.
        return runInBackground(params);
    }

    @Override
    protected void onCancelled(Object result) {
        // AsyncTask's own onCancelled(Object) calls the no-argument onCancelled, so both run.
        super.onCancelled(result);
        // This runs after super, so the owner's onCancelled comes before its
        // onCancelledWithResult.
        dispatchCancelled((Void) result);
    }

    @Override
    protected void onPostExecute(Object result) {
        dispatchPostExecute((Void) result);
    }

    protected Void runInBackground(Object... params) {
        // If the owner's doInBackground throws, the exception is caught here and this bridge is
        // cancelled.
        new BackgroundTask(this, params).run();
        return null;
    }

    @Override
    protected void onCancelled() {
        new CancelledRunnable(this).run();
    }

    protected void dispatchCancelled(Void result) {
        new CancelledResultTask(this, result).run();
    }

    protected void dispatchPostExecute(Void result) {
        new PostExecuteTask(this, result).run();
    }

    @Override
    protected void onPreExecute() {
        new PreExecuteTask(this).run();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        new ProgressUpdateTask(this, values).run();
    }

    /**
     * Public because AsyncTask.publishProgress is protected; SafeAsyncTask.publishProgress reaches
     * it through this method.
     */
    public final void dispatchProgress(Object... values) {
        this.publishProgress(values);
    }
}
