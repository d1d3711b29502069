package com.garvevo.mobilesdk.publisher.millennial.view;

import com.millennialmedia.android.MMAdView;

/**
 * Holds the interstitial wrapper that created it during that wrapper's field initialisation, and
 * reports each answer of its Millennial view to the tracker and the controller.
 */
class InterstitialListener implements MMAdView.MMAdListener {

    final MillennialInterstitialView owner;

    InterstitialListener(MillennialInterstitialView view) {
        owner = view;
    }

    @Override
    public void MMAdReturned(MMAdView adView) {
        owner.tracker.reportImpression(adView.getContext(), owner.config, owner.getAd().getDeliveryId());
        owner.callback.onAdReady(owner);
        owner.tracker.reportView(adView.getContext(), owner.config, owner.getAd().getDeliveryId());
    }

    @Override
    public void MMAdFailed(MMAdView adView) {
        owner.tracker.reportError(adView.getContext(), owner.config, owner.getAd().getDeliveryId());
        // Like the other interstitial failures, with no view.
        owner.callback.onAdFailed(null, new Exception("Failed to load Millennial ad."));
    }
}
