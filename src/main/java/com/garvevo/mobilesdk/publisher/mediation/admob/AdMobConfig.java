package com.garvevo.mobilesdk.publisher.mediation.admob;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

/**
 * Provides details to build an AdMob ad.
 */
public class AdMobConfig {

	/**
	 * When true, a banner that loads is still reported to the callback as failed, and an
	 * interstitial fails without loading at all.
	 */
	private boolean fallbackOnly;

	private AdSize adSize;
	private AdRequest adRequest;

	private String adUnitId;

	/**
	 * @return Whether the AdMob ad is treated as a fallback only.
	 */
	public boolean isFallbackOnly() {
		return fallbackOnly;
	}

	/**
	 * @return AdMob ad size.
	 */
	public AdSize getAdSize() {
		return adSize;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	/**
	 * @return AdMob specific ad request data.
	 */
	public AdRequest getAdRequest() {
		return adRequest;
	}

	public void setAdRequest(AdRequest adRequest) {
		this.adRequest = adRequest;
	}

	/**
	 * @return Ad-unit id from AdMob.
	 */
	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

}
