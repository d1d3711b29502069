// A plain stand-in for the Mobsmith SDK's ad view listener, which no registry serves, that lets the
// project's code run and rebuilds nothing of the service behind it.
package com.mobsmith.sdk;

public interface MBSAdViewListener {
    void onReceiveAd(MBSAdView adView);

    void onFailedToReceiveAd(MBSAdView adView);
}
