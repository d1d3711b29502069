// A plain stand-in for the Google Mobile Ads SDK's interstitial (play-services-ads, which does not run here:
// see the README), that lets the project's code run and rebuilds nothing of the service behind it. Each load
// is answered at once with an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        adListener.onAdLoaded();
    }

    /**
     * Shows nothing and fires no onAdOpened, unlike the SDK's full-screen ad.
     */
    public void show() {
    }
}
