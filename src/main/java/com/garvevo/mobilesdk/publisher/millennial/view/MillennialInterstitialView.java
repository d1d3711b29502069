/*
 * Adapts a Millennial MMAdView to the AdViewController interface for interstitial placements,
 * holding the SDK view instead of extending it. The constructor builds that view from the
 * Millennial config's APID and extras. loadContent posts a LoadInterstitialTask to the UI thread,
 * which attaches the InterstitialListener and calls for an ad. The listener reads tracker, config,
 * callback and getAd() from this wrapper to report each result, so setAdViewCallback must be
 * called before loading.
 */
package com.garvevo.mobilesdk.publisher.millennial.view;

import android.app.Activity;
import android.view.ViewGroup;

import com.garvevo.mobilesdk.events.NetworkMonitor;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.display.AnimationType;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.MediationPartner;
import com.garvevo.mobilesdk.publisher.display.model.ResultType;
import com.garvevo.mobilesdk.publisher.mediation.MediationReporter;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewCallback;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;
import com.millennialmedia.android.MMAdView;

/**
 * Wraps interstitial ads
 */
public class MillennialInterstitialView implements AdViewController {

    private static final Logger log = Logger.forClass(MillennialInterstitialView.class);

    MMAdView adView;
    AdViewCallback callback;

    MediationReporter tracker;
    private Activity activity;
    AdConfig config;

    private AdResponse ad;

    /**
     * Created during field initialisation, before the constructor body runs, so tracker, config
     * and ad are still null at that point; the listener reads them only when the SDK calls back.
     */
    MMAdView.MMAdListener listener = new InterstitialListener(this);

    /**
     * Creates the mediation wrapper around the Adview.
     *
     * @param ad the ad response
     */
    public MillennialInterstitialView(Activity activity, AdConfig config, AdResponse ad, NetworkMonitor networkMonitor) {

        // The ad type passed is a fixed string, not the config's ad type. The refresh rate comes
        // from the response, which must be non-null here.
        adView = new MMAdView(activity, config.getMillennialConfig().getApid(), "MMFullScreenAdTransition", ad.getRefreshRate(),
                config.getMillennialConfig().getExtras());

        adView.setId(1897808289);

        this.activity = activity;

        this.tracker = new MediationReporter(networkMonitor, MediationPartner.MILLENNIAL.getPartnerName());
        this.config = config;
        // The listener reads the delivery ID from this response each time it reports.
        this.ad = ad;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void attachTo(ViewGroup parent) {
        // noop
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close() {
        // noop
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AdResponse getAd() {
        return ad;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AnimationType getAdAnimation() {
        // Returns no animation, whereas the inline wrapper reads the response's transition.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ResultType getAdStatus() {
        return ResultType.SUCCESS;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer getRefreshInterval() {
        // Always zero, whatever refresh rate the constructor gave the SDK view.
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isCacheable() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateAd(AdResponse ad) {
        // noop
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAdViewCallback(AdViewCallback callback) {
        // Must be set before loadContent, since both the listener and the fallback-only path call
        // it without a null check.
        this.callback = callback;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setBounds(int left, int top, int width, int height) {
        // noop
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setClickingEnabled(boolean isClickingEnabled) {
        // noop
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setExpandingEnabled(boolean isExpandingEnabled) {
        // noop
    }

    @Override
    public void loadContent(int height) {
        // The height is ignored; this returns before any ad arrives, and the result comes through
        // the callback.
        activity.runOnUiThread(new LoadInterstitialTask(this));
    }
}
