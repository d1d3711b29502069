/*
 * Passes the Greystripe banner SDK's listener calls to the owning GreystripeInlineView. On success
 * it marks the view loaded, reports an impression, signals onAdReady and then reports a view. On
 * failure it marks the view failed, reports an error and passes an exception to onAdFailed.
 */
package com.garvevo.mobilesdk.publisher.greystripe;

import com.greystripe.android.sdk.BannerListener;
import com.greystripe.android.sdk.BannerView;

class BannerEventListener
    implements BannerListener
{

    final GreystripeInlineView owner;

    BannerEventListener(GreystripeInlineView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onReceivedAd(BannerView bannerView)
    {
        // Setting adLoaded here is what ends RetryRefreshTask's polling loop early.
        owner.adLoaded = true;
        owner.tracker.reportImpression(owner.getContext(), owner.request, owner.getAd().getDeliveryId());
        owner.getAdViewCallback().onAdReady(owner);
        owner.tracker.reportView(owner.getContext(), owner.request, owner.getAd().getDeliveryId());
    }

    @Override
    public void onFailedToReceiveAd(BannerView bannerView)
    {
        owner.failed = true;
        owner.tracker.reportError(owner.getContext(), owner.request, owner.getAd().getDeliveryId());
        owner.getAdViewCallback().onAdFailed(owner, new Exception("Failed to load Greystripe ad."));
    }
}
