/*
 * Passes the banner SDK's load result to an AdViewBinder, success to onAdLoaded and failure to
 * onAdFailed.
 */
package com.sydatia.mobile.copa2015.ads.garvevo;

import com.garvevo.mobilesdk.publisher.view.AdViewListener;

/**
 * Hands the banner's events to its AdViewBinder.
 */
public class AdCallbackWrapper extends AdViewListener {
    private final AdViewBinder binder;

    public AdCallbackWrapper(AdViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onSuccess() {
        // Any thread switch is left to the binder, which moves the visibility change onto the UI
        // thread.
        binder.onAdLoaded();
    }

    @Override
    public void onFailure() {
        binder.onAdFailed();
    }
}
