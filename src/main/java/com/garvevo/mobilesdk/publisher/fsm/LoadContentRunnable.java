/*
 * Loads a fetched ad's content into its web view, keyed by the ad view's hash code, and only then
 * makes it the controller's current ad. Any exception goes to onException, which logs it and
 * reports the failure to the controller.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import android.view.View;

import com.garvevo.mobilesdk.async.SafeRunnable;

class LoadContentRunnable extends SafeRunnable {

    final AdLoadTask task;

    LoadContentRunnable(AdLoadTask task) {
        this.task = task;
    }

    public void execute() {
        task.ad.loadContent(task.owner.adView.hashCode());
        // currentAd is set only after loadContent returns, so a throw there leaves currentAd
        // unchanged.
        task.owner.currentAd = task.ad;
    }

    @Override
    public void onException(Exception e) {
        super.onException(e);
        AdController.LOG.error("Failed to load ad content in webview.", e);
        // A controller that is not a View is reported to the owner as null.
        if (task.ad instanceof View) {
            task.owner.onAdFailed((View) task.ad, e);
        } else {
            task.owner.onAdFailed(null, e);
        }
    }
}
