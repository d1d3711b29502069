package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.async.SafeAsyncTask;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;

/**
 * Task that loads an ad.
 *
 */
class AdLoadTask extends SafeAsyncTask<Void, Void> {

    final AdController   owner;
    final AdViewController ad;

    AdLoadTask(AdController owner,
             AdViewController ad) {
        this.owner = owner;
        this.ad = ad;
    }

    /**
     * Loading runs in LoadContentRunnable, which reports a failure to the owner; this method always
     * returns null.
     */
    @Override
    protected Void doInBackground(Void... nil) {
        new LoadContentRunnable(this).run();
        return null;
    }
}
