/*
 * Relays AdMob interstitial events to the owning InterstitialAdView's callback and reporter,
 * passing null where the callback expects a view.
 */
package com.garvevo.mobilesdk.publisher.mediation.admob.views;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {

	final InterstitialAdView owner;

	InterstitialAdListener(InterstitialAdView owner) {
		this.owner = owner;
	}

	@Override
	public void onAdClosed() {
		InterstitialAdView.LOG.debug("onAdClosed");
		// A close is reported as onAdClosed, unlike the banner's onAdCollapsed.
		owner.adViewCallback.onAdClosed(null);
		super.onAdClosed();
	}

	@Override
	public void onAdFailedToLoad(final int errorCode) {
		InterstitialAdView.LOG.debug("onAdFailedToLoad");
		owner.reporter.reportError(owner.context, owner.adConfig, owner.ad.getDeliveryId());
		owner.adViewCallback.onAdFailed(null, new Exception("Failed to load AdMob ad, error code: " + errorCode));
		super.onAdFailedToLoad(errorCode);
	}

	@Override
	public void onAdLeftApplication() {
		InterstitialAdView.LOG.debug("onAdLeftApplication");
		super.onAdLeftApplication();
	}

	@Override
	public void onAdLoaded() {
		InterstitialAdView.LOG.debug("onAdLoaded");
		// A load shows the interstitial at once. The impression is reported before show and the
		// view after it, and only then is the callback told the ad is ready.
		owner.reporter.reportImpression(owner.context, owner.adConfig, owner.ad.getDeliveryId());
		owner.interstitial.show();
		owner.reporter.reportView(owner.context, owner.adConfig, owner.ad.getDeliveryId());
		owner.adViewCallback.onAdReady(owner);
		super.onAdLoaded();
	}

	@Override
	public void onAdOpened() {
		InterstitialAdView.LOG.debug("Mediation interstitial was successfuly added to the screen.");
		super.onAdOpened();
	}

}
