/*
 * Relays AdMob banner events to the owning BannerAdView's callback and reporter, reading the
 * owner's package-private fields at call time. The callback must therefore be set before AdMob
 * fires any event.
 */
package com.garvevo.mobilesdk.publisher.mediation.admob.views;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {

	final BannerAdView owner;

	BannerAdListener(BannerAdView owner) {
		this.owner = owner;
	}

	@Override
	public void onAdClosed() {
		BannerAdView.LOG.debug("onAdClosed");
		owner.adViewCallback.onAdCollapsed(owner.adView);
		super.onAdClosed();
	}

	@Override
	public void onAdFailedToLoad(final int errorCode) {
		BannerAdView.LOG.debug("onAdFailedToLoad");
		owner.reporter.reportError(owner.adView.getContext(), owner.adConfig, owner.ad.getDeliveryId());
		owner.adViewCallback.onAdFailed(owner.adView, new Exception("Failed to load AdMob ad, error code: " + errorCode));
		owner.adView.pause();
	}

	@Override
	public void onAdLeftApplication() {
		BannerAdView.LOG.debug("onAdLeftApplication");
		super.onAdLeftApplication();
	}

	@Override
	public void onAdLoaded() {
		BannerAdView.LOG.debug("onAdLoaded");
		// An impression is reported on every onAdLoaded, but the loaded flag lets only the first
		// load reach the callback. A fallback-only config turns that first load into onAdFailed
		// and reports no view.
		owner.reporter.reportImpression(owner.adView.getContext(), owner.adConfig, owner.ad.getDeliveryId());
		if (owner.loaded == false) {
			owner.loaded = true;
			if (owner.adConfig.getAdMobConfig().isFallbackOnly()) {
				owner.adViewCallback.onAdFailed(owner.adView, new Exception("Failed to load AdMob ad."));
			} else {
				owner.adViewCallback.onAdReady(owner);
				owner.reporter.reportView(owner.adView.getContext(), owner.adConfig, owner.ad.getDeliveryId());
			}
		}
		super.onAdLoaded();
	}

	@Override
	public void onAdOpened() {
		BannerAdView.LOG.debug("Mediation ad was clicked.");
		super.onAdOpened();
	}

}
