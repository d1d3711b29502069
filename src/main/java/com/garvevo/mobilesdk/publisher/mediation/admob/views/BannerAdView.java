/*
 * Hosts an AdMob AdView inside a RelativeLayout and exposes it to the SDK as an AdViewController.
 * Construction builds the AdView from the AdMobConfig and posts a load to the main looper.
 * BannerAdListener and BannerLoadTask reach back into the package-private fields for the config,
 * the current AdResponse, the callback and the reporter. A debug button is added beside the AdView
 * when the flag store is in debug mode and the ad carries a debug value.
 */
package com.garvevo.mobilesdk.publisher.mediation.admob.views;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garvevo.mobilesdk.events.NetworkMonitor;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.mediation.MediationReporter;
import com.garvevo.mobilesdk.publisher.display.AnimationType;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.AdType;
import com.garvevo.mobilesdk.publisher.display.model.MediationPartner;
import com.garvevo.mobilesdk.publisher.display.model.ResultType;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewCallback;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;
import com.garvevo.mobilesdk.publisher.view.webad.DebugButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public class BannerAdView extends RelativeLayout implements AdViewController {

	static final Logger LOG = Logger.forClass(BannerAdView.class);

	AdView adView;
	AdConfig adConfig;
	AdResponse ad;
	/**
	 * Set by BannerAdListener on the first successful load so that later loads do not signal
	 * readiness again.
	 */
	boolean loaded = false;
	/**
	 * Field initializers run after super(context) but before the constructor body, so this
	 * listener exists when setupAdView attaches it.
	 */
	private AdListener adListener = new BannerAdListener(this);
	AdViewCallback adViewCallback;
	MediationReporter reporter;

	public BannerAdView(final Activity context, final AdConfig request, final AdResponse responseBody, final NetworkMonitor networkMonitor) {
		super(context);
		reporter = new MediationReporter(networkMonitor, MediationPartner.ADMOB.getPartnerName());
		adConfig = request;
		ad = responseBody;
		setupAdView();
	}

	final void setupAdView() {
		// Clears existing children so a repeated call leaves only the new AdView and debug button.
		this.removeAllViews();
		adView = new AdView(getContext());
		adView.setAdSize(adConfig.getAdMobConfig().getAdSize());
		adView.setAdUnitId(adConfig.getAdMobConfig().getAdUnitId());
		adView.setAdListener(adListener);
		loadAdOnMainThread();
		addView(adView);
		if (PersistenceClient.getFlagStore().isDebugMode() && this.getAd().getDebugValue() != null) {
			final DebugButton debugButton = new DebugButton(getContext(), this.getAd());
			addView(debugButton);
		}
	}

	private void loadAdOnMainThread() {
		// Posting defers loadAd until the main looper handles the message. When the view is
		// constructed on the main thread, the load therefore starts only after the constructor
		// finishes.
		new Handler(getContext().getMainLooper()).post(new BannerLoadTask(this));
	}

	@Override
	protected void onSizeChanged(final int width, final int height, final int oldw, final int oldh) {
		super.onSizeChanged(width, height, oldw, oldh);
		// Each size change registers another ViewabilityListener on the view tree.
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewabilityListener(this));
	}

	@Override
	public AnimationType getAdAnimation() {
		return ad.getTransition();
	}

	@Override
	public ResultType getAdStatus() {
		return ResultType.SUCCESS;
	}

	public AdViewCallback getAdViewCallback() {
		return adViewCallback;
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

	public void setViewable(final boolean viewable) {
	}

	@Override
	public void setExpandingEnabled(final boolean enable) {
	}

	@Override
	public void loadContent(final int height) {
		// The height is unused; each call posts another load of the same AdRequest.
		loadAdOnMainThread();
	}

	@Override
	public void setClickingEnabled(final boolean enable) {
	}

	@Override
	public void updateAd(final AdResponse newad) {
		ad = newad;
	}

	public AdType getAdType() {
		return AdType.MEDIATION;
	}

	@Override
	public void attachTo(final ViewGroup parent) {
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
