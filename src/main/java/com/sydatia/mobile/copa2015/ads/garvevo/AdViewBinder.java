/*
 * Ties the banner's visibility to the outcome of its ad load: shown on success, removed from
 * layout on failure.
 */
package com.sydatia.mobile.copa2015.ads.garvevo;

import android.app.Activity;
import android.view.View;

import com.garvevo.mobilesdk.publisher.view.GarvevoBannerView;

/**
 * Shows the banner view once an ad arrived and hides it when none did. The SDK may report from
 * another thread, so the change runs on the activity's UI thread.
 */
public class AdViewBinder {
    /**
     * The binder only toggles this view's visibility; loading the ad is left to the SDK.
     */
    private final GarvevoBannerView view;
    private final Activity activity;

    public AdViewBinder(GarvevoBannerView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void onAdLoaded() {
        setVisibility(View.VISIBLE);
    }

    public void onAdFailed() {
        setVisibility(View.GONE);
    }

    /**
     * The parameter is final so the anonymous Runnable can capture it; runOnUiThread runs at once
     * when already on the UI thread and posts otherwise.
     */
    private void setVisibility(final int visibility) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GONE on failure also frees the space the banner took, unlike INVISIBLE.
                view.setVisibility(visibility);
            }
        });
    }
}
