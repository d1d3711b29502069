package com.garvevo.mobilesdk.publisher.mediation.admob.views;

import com.garvevo.mobilesdk.async.SafeRunnable;

class InterstitialLoadTask extends SafeRunnable {

	final InterstitialAdView owner;

	InterstitialLoadTask(InterstitialAdView owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		// Posted by InterstitialAdView.loadContent so that it runs on the UI thread.
		owner.interstitial.loadAd(owner.adConfig.getAdMobConfig().getAdRequest());
	}
}
