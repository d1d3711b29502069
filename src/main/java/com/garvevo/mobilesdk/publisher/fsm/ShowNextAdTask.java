/*
 * Serializes ad swaps for one AdViewSwitcher. doInBackground waits on the switcher's lock until
 * loading is false, claims the switcher by setting it, and posts a ShowAdTask to the container's
 * main looper. The claim holds until one of the release tasks built in ShowAdTask runs, so a
 * second showAd blocks here until the first swap finishes.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import android.os.Handler;

import com.garvevo.mobilesdk.async.SafeAsyncTask;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.view.AdViewContainer;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;

class ShowNextAdTask extends SafeAsyncTask<Void, Void> {
    final AdViewContainer container;
    final AdConfig adRequest;
    final AdViewController ad;
    final Runnable onShown;
    final Runnable onFailed;
    final AdViewSwitcher owner;

    ShowNextAdTask(AdViewSwitcher owner,
                   AdViewContainer container,
                   AdViewController ad,
                   AdConfig adRequest,
                   Runnable onShown,
                   Runnable onFailed) {
        this.owner = owner;
        this.container = container;
        this.ad = ad;
        this.adRequest = adRequest;
        this.onShown = onShown;
        this.onFailed = onFailed;
    }

    @Override protected Void doInBackground(Void... params) {
        synchronized (owner.lock) {
            while (owner.loading.get()) {
                try {
                    // An interrupt is only logged; the loop checks loading again and keeps
                    // waiting.
                    owner.lock.wait();
                } catch (InterruptedException e) {
                    AdViewSwitcher.log.verbose("Wait interrupted.");
                }
            }
            owner.loading.set(true);
        }
        Handler h = new Handler(container.getContext().getMainLooper());
        h.post(new ShowAdTask(this));
        return null;
    }
}
