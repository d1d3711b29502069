package com.garvevo.mobilesdk.async;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory that names threads with an incremental counter.
 */
final class SafeThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        // Threads are named "SafeAsyncTaskThread 0", "SafeAsyncTaskThread 1" and so on.
        return new Thread(r, "SafeAsyncTaskThread " + SafeAsyncTask.threadCount++);
    }
}
