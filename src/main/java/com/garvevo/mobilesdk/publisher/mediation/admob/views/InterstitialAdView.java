/*
 * Adapts an AdMob InterstitialAd to the AdViewController interface, leaving most display hooks
 * empty. The constructor only creates the InterstitialAd and sets its ad-unit id.
 * InterstitialAdListener is attached later, and it shows the ad and reports through this object's
 * package-private fields.
 */
package com.garvevo.mobilesdk.publisher.mediation.admob.views;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.garvevo.mobilesdk.events.NetworkMonitor;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.mediation.MediationReporter;
import com.garvevo.mobilesdk.publisher.display.AnimationType;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.MediationPartner;
import com.garvevo.mobilesdk.publisher.display.model.ResultType;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewCallback;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Wraps an AdMob interstitial. It always reports SUCCESS and expanded, and loading starts only in
 * loadContent.
 */
public class InterstitialAdView implements AdViewController {

	static final Logger LOG = Logger.forClass(InterstitialAdView.class);

	/**
	 * Holds the same object as activity; the listener reads it for reporting.
	 */
	Context context;
	AdConfig adConfig;
	AdResponse ad;
	AdViewCallback adViewCallback;
	MediationReporter reporter;

	InterstitialAd interstitial;
	private AdListener adListener = new InterstitialAdListener(this);
	private Activity activity;

	public InterstitialAdView(final Activity activity, final AdConfig request, final AdResponse responseBody, final NetworkMonitor networkMonitor) {
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(request.getAdMobConfig().getAdUnitId());
		context = activity;
		this.reporter = new MediationReporter(networkMonitor, MediationPartner.ADMOB.getPartnerName());
		this.activity = activity;
		adConfig = request;
		ad = responseBody;
	}

	@Override
	public void attachTo(final ViewGroup parent) {

	}

	@Override
	public AnimationType getAdAnimation() {
		return ad.getTransition();
	}

	@Override
	public ResultType getAdStatus() {
		return ResultType.SUCCESS;
	}

	@Override
	public Integer getRefreshInterval() {
		return ad.getRefreshRate();
	}

	@Override
	public boolean isCacheable() {
		return true;
	}

	@Override
	public void setAdViewCallback(final AdViewCallback callback) {
		adViewCallback = callback;
	}

	@Override
	public void setExpandingEnabled(final boolean flag) {
	}

	@Override
	public void loadContent(final int height) {
		// The listener is attached only here, so no AdMob events reach it before loadContent.
		// adViewCallback must already be set, since both branches lead to it.
		interstitial.setAdListener(adListener);
		// A fallback-only config fails at once with an empty Exception and never requests an
		// interstitial.
		if (adConfig.getAdMobConfig().isFallbackOnly()) {
			adViewCallback.onAdFailed(null, new Exception());
		} else {
			// runOnUiThread runs the task immediately when already on the UI thread and otherwise
			// posts it.
			activity.runOnUiThread(new InterstitialLoadTask(this));
		}
	}

	@Override
	public void setClickingEnabled(final boolean enable) {
	}

	/**
	 * The listener reads ad at event time, so a replacement changes the delivery id of later
	 * reports.
	 */
	@Override
	public void updateAd(final AdResponse newad) {
		ad = newad;
	}

	@Override
	public void setBounds(final int left, final int top, final int right, final int bottom) {
	}

	@Override
	public void close() {
	}

	@Override
	public AdResponse getAd() {
		return ad;
	}

}
