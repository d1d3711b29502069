/*
 * Runs off the main thread to show a Greystripe interstitial for its InterstitialView. It polls
 * the shared GSSDK until an ad is ready, then reports an impression, displays the ad, signals
 * onAdReady, starts dismiss monitoring and reports a view. If no ad is ready after the retries, it
 * reports failure to the callback and an error to the tracker. When the Greystripe config is
 * marked fallback-only, it fails at once.
 */
package com.garvevo.mobilesdk.publisher.greystripe;

import com.garvevo.mobilesdk.async.SafeAsyncTask;
import com.greystripe.android.sdk.GSSDK;

class InterstitialTask extends SafeAsyncTask<Void, Void>
{

    final InterstitialView owner;

    @Override
    protected Void doInBackground(Void... params)
    {
        GSSDK sdk = GSSDK.getSharedInstance();
        // When isFallbackOnly returns true, the callback gets a failure without a message, and nothing
        // is shown or reported.
        if(owner.request.getGreystripeConfig().isFallbackOnly())
        {
            owner.adViewCallback.onAdFailed(null, new Exception());
        } else
        {
            showWhenReady(sdk);
        }
        return null;
    }

    private void showWhenReady(GSSDK sdk)
    {
        // At most 3 sleeps of 2000 ms, so about 6 seconds pass before the final isAdReady check
        // decides between failure and display.
        int retries = 0;
        try
        {
            // Wait a few times for the interstitial to become ready.
            while(retries < 3 && !sdk.isAdReady())
            {
                retries++;
                InterstitialView.LOG.debug("Retry for interstitial: " + retries);
                Thread.sleep(2000L);
            }
            if(!sdk.isAdReady())
            {
                InterstitialView.LOG.debug("Greystripe interstitial not ready. Notifying failure.");
                owner.adViewCallback.onAdFailed(null, new Exception("Failed to receive Greystripe interstitial view."));
                owner.tracker.reportError(owner.activity, owner.request, owner.ad.getDeliveryId());
            } else
            {
                InterstitialView.LOG.debug("Greystripe interstitial ready, displaying.");
                owner.tracker.reportImpression(owner.activity, owner.request, owner.ad.getDeliveryId());
                sdk.displayAd(owner.activity);
                owner.adViewCallback.onAdReady(owner);
                // Called after displayAd, so dismiss monitoring starts only for an ad that was
                // actually displayed.
                owner.registerAdView();
                owner.tracker.reportView(owner.activity, owner.request, owner.ad.getDeliveryId());
            }
        }
        catch(InterruptedException e)
        {
            // On interruption neither onAdReady nor onAdFailed is called.
            InterstitialView.LOG.error("Sleep interrupted. ", e);
        }
    }

    InterstitialTask(InterstitialView owner)
    {
        this.owner = owner;
    }
}
