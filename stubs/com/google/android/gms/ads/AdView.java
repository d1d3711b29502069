// A plain stand-in for the Google Mobile Ads SDK's banner view (play-services-ads, whose real view asks
// Google's ad servers, off this machine, for each ad: see the README), that lets the project's code run and
// rebuilds nothing of the service behind it. Each load is answered at once with a plain blank view as the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;
    private View adContent;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Calls back at once and skips the SDK's check, which throws IllegalStateException when the
     * size or unit id is unset.
     */
    public void loadAd(AdRequest request) {
        if (adContent == null) {
            adContent = new View(getContext());
            addView(adContent);
        }
        adListener.onAdLoaded();
    }

    public void pause() {
    }
}
