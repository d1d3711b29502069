/*
 * Loads the owner's AdView with the AdMobConfig's AdRequest; BannerAdView posts this task to the
 * main looper.
 */
package com.garvevo.mobilesdk.publisher.mediation.admob.views;

import com.garvevo.mobilesdk.async.SafeRunnable;

class BannerLoadTask extends SafeRunnable {

	final BannerAdView owner;

	BannerLoadTask(BannerAdView owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.adView.loadAd(owner.adConfig.getAdMobConfig().getAdRequest());
	}
}
