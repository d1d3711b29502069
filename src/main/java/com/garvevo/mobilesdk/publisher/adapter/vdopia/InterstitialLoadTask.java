/*
 * Starts an interstitial load unless Vdopia is fallback-only, in which case the callback gets an
 * empty failure and nothing is requested.
 */
package com.garvevo.mobilesdk.publisher.adapter.vdopia;

import com.garvevo.mobilesdk.async.SafeRunnable;
import com.vdopia.client.android.VDO;

/**
 * Runs on the UI thread, posted by loadContent. It uses owner.adViewCallback without a null check.
 */
class InterstitialLoadTask extends SafeRunnable
{

    final InterstitialVdopiaAd owner;

    InterstitialLoadTask(InterstitialVdopiaAd owner)
    {
        this.owner = owner;
    }

    @Override
    public void execute()
    {
        if (owner.adConfig.getVdopiaSettings().isFallbackOnly())
        {
            owner.adViewCallback.onAdFailed(null, new Exception());
        } else
        {
            // Impressions are counted here, at request time, not when the ad arrives.
            owner.reporter.reportImpression(owner.activity, owner.adConfig, owner.ad.getDeliveryId());
            // Assigned before loading so the listener's identity check matches this request's
            // events.
            owner.adObject = VDO.requestInApp(owner.activity);
            owner.adObject.loadAndDisplayAd(null, 3D);
        }
    }
}
