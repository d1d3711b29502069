/*
 * Runs on the UI thread to start an interstitial load, attaching the listener first and then
 * calling for an ad.
 */
package com.garvevo.mobilesdk.publisher.millennial.view;

import com.garvevo.mobilesdk.async.SafeRunnable;

class LoadInterstitialTask extends SafeRunnable {

    final MillennialInterstitialView owner;

    LoadInterstitialTask(MillennialInterstitialView adview) {
        owner = adview;
    }

    @Override
    public void execute() {
        owner.adView.setListener(owner.listener);
        if (owner.config.getMillennialConfig().isFallbackOnly()) {
            // A fallback-only config fails at once, with no view and no SDK request.
            owner.callback.onAdFailed(null, new Exception());
            return;
        }
        owner.adView.callForAd();
    }


}
