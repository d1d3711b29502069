// A plain stand-in for the Greystripe SDK's banner listener, which no registry serves, that lets the
// project's code run and rebuilds nothing of the service behind it.
package com.greystripe.android.sdk;

public interface BannerListener {
    void onReceivedAd(BannerView view);

    void onFailedToReceiveAd(BannerView view);
}
