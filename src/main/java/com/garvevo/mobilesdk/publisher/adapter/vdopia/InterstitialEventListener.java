package com.garvevo.mobilesdk.publisher.adapter.vdopia;

import com.vdopia.client.android.VDO;

/**
 * The key this interstitial registers with the kernel. Of the events the kernel hands on, it takes
 * those about the interstitial's own ad object to the tracker and the controller; the impression was
 * reported with the request.
 */
class InterstitialEventListener
implements VDO.AdEventListener
{

    final InterstitialVdopiaAd owner;

    InterstitialEventListener(InterstitialVdopiaAd owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAdReceived(Object ad)
    {
        if (ad == owner.adObject)
        {
            owner.adViewCallback.onAdReady(owner);
            owner.reporter.reportView(owner.activity, owner.adConfig, owner.ad.getDeliveryId());
        }
    }

    @Override
    public void onAdFailed(Object ad)
    {
        if (ad == owner.adObject)
        {
            owner.reporter.reportError(owner.activity, owner.adConfig, owner.ad.getDeliveryId());
            owner.adViewCallback.onAdFailed(null, new Exception("Failed to load Vdopia ad."));
        }
    }
}
