package com.garvevo.mobilesdk.async;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Wrapper around {@link AsyncTask} that runs every callback through a {@link SafeRunnable},
 * so an exception thrown by a callback is caught instead of crashing the app.
 * <br>
 * Interface of this class differs from classical android.os.AsyncTask because there is no
 * Result type: the result is always {@code Void}.
 *
 * @param <Params> the transferred parameters
 * @param <Progress> intermediate data
 */
public abstract class SafeAsyncTask<Params, Progress> {
    /**
     * Counter used only to build thread names in SafeThreadFactory; shared by all instances.
     */
    static int threadCount = 0;

    /**
     * Uses a thread factory that names threads based on an incremental counter.
     */
    private static Executor executor = Executors.newFixedThreadPool(10, new SafeThreadFactory());


    /**
     * One bridge per instance, so, as with AsyncTask, each SafeAsyncTask can be executed only
     * once.
     */
    private AsyncTaskBridge task = new AsyncTaskBridge(this);

    /**
     * Runs on the UI thread before doInBackground is invoked.
     */
    protected void onPreExecute() {}
    /**
    * Runs on the UI thread after doInBackground completes. Invoked only in case of normal completion.
    */
    protected void onPostExecute(Void result) {}

    /**
     * Runs when the task is cancelled, also when doInBackground throws.
     */
    protected void onCancelled() {}
    /**
     * Runs when the task is cancelled, with the result of the background work.
     * @param result the result of the background work
     */
    protected void onCancelledWithResult(Void result) {}

    /**
     * Override this method to perform a computation on a background thread. The
     * specified parameters are the parameters passed to {@link #execute}.
     * @param params The parameters of the task.
     * @return void.
     */
    protected abstract Void doInBackground(Params... params);

    /**
     * Runs on the UI thread after {@link #publishProgress} is invoked.
     * @param values The values indicating progress.
     * @see #publishProgress
     * @see #doInBackground
     */
    @SuppressWarnings({"UnusedDeclaration"})
    protected void onProgressUpdate(Progress... values) {}

    /**
     * Executes the task.
     * @param params The parameters of the task.
     */
    public final AsyncTask<Params, Progress, Void> execute(Params... params) {
        // From Honeycomb on, AsyncTask.execute runs tasks one at a time on a serial executor.
        // Passing the shared pool of 10 threads lets up to 10 tasks run in parallel. Older
        // versions use plain execute.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                ? task.executeOnExecutor(executor, params)
                : task.execute(params);
    }

    /**
     * @param progress - progress
     */
    public void publishProgress(Progress... progress) {
        // AsyncTask.publishProgress is protected, so it is reached through the bridge. The values
        // arrive in onProgressUpdate on the UI thread.
        task.dispatchProgress(progress);
    }

    /**
     * @param mayInterruptIfRunning - specifies if you want to interrupt if it is possible.
     * @return boolean
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Once cancelled, the cancel callbacks run instead of onPostExecute.
        return task.cancel(mayInterruptIfRunning);
    }

    /**
     * @return true is task is cancelled
     */
    public boolean isCancelled() {
        return task.isCancelled();
    }

    /**
     * @return {@code AsyncTask.Status}.
     */
    public AsyncTask.Status getStatus() {
        return task.getStatus();
    }
}
