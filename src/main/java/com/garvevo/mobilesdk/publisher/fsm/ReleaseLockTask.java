/*
 * Frees the AdViewSwitcher after a swap: under its lock it clears loading, wakes any waiting
 * ShowNextAdTask, then runs the wrapped callback, if any, while still holding the lock.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.async.SafeRunnable;

class ReleaseLockTask extends SafeRunnable {
    final AdViewSwitcher owner;
    final Runnable callback;

    ReleaseLockTask(AdViewSwitcher owner, Runnable callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void execute() {
        synchronized (owner.lock) {
            owner.loading.set(false);
            owner.lock.notifyAll();

            if (callback != null) {
                callback.run();
            }
        }
    }
}
