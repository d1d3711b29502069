package com.garvevo.mobilesdk.publisher.adapter.vdopia;

import com.vdopia.client.android.VDO;

/**
 * The key the inline ad registers with the kernel and later removes. Of the events the kernel hands
 * on, it takes those about the ad's own banner view to the tracker and the controller.
 */
class InlineEventListener
implements VDO.AdEventListener
{

    final InlineVdopiaAd owner;

    InlineEventListener(InlineVdopiaAd owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAdReceived(Object ad)
    {
        if (ad == owner.bannerView)
        {
            owner.reporter.reportImpression(owner.getContext(), owner.adConfig, owner.getAd().getDeliveryId());
            owner.adViewCallback.onAdReady(owner);
            owner.reporter.reportView(owner.getContext(), owner.adConfig, owner.getAd().getDeliveryId());
        }
    }

    @Override
    public void onAdFailed(Object ad)
    {
        if (ad == owner.bannerView)
        {
            owner.reporter.reportError(owner.getContext(), owner.adConfig, owner.getAd().getDeliveryId());
            owner.adViewCallback.onAdFailed(owner, new Exception("Failed to load Vdopia ad."));
        }
    }
}
