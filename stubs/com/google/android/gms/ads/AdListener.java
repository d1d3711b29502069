// A plain stand-in for the Google Mobile Ads SDK's ad listener (play-services-ads, which does not run here:
// see the README), that lets the project's code run and rebuilds nothing of the service behind it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
