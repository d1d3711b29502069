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
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewCallback;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;
import com.garvevo.mobilesdk.publisher.view.webad.DebugButton;
import com.millennialmedia.android.MMAdView;

/**
 * Wraps inline ads
 */
public class MillennialInlineView extends MMAdView implements AdViewController {

    private static final Logger log = Logger.forClass(MillennialInlineView.class);

    AdViewCallback callback;

    MediationReporter tracker;
    private Activity activity;
    AdConfig config;
    private AdResponse ad;

    // these will be set internally only
    boolean pending = false;

    /**
     * Created during field initialisation, before the constructor body runs; it is attached to the
     * view only when MillennialInlineLoadTask runs on the UI thread.
     */
    MMAdView.MMAdListener listener = new MillennialListener(this);

    /**
     * Creates the mediation wrapper around the Adview.
     *
     * @param ad the ad response
     */
    public MillennialInlineView(Activity activity, AdConfig config, AdResponse ad, NetworkMonitor networkMonitor) {

        // As the superclass call this must come first, so it reads the config before any field is
        // set; it relies on the factory having checked the config, APID and ad type. The -1 takes
        // the position where the interstitial passes ad.getRefreshRate().
        super(activity, config.getMillennialConfig().getApid(), config.getMillennialConfig().getAdType(), -1, config.getMillennialConfig().getExtras());

        // The interstitial gives its inner MMAdView the same fixed id.
        setId(1897808289);

        this.activity = activity;

        this.tracker = new MediationReporter(networkMonitor, MediationPartner.MILLENNIAL.getPartnerName());
        this.config = config;
        this.ad = ad;

        // getAd() returns the ad field, so this check must stay after the assignment above. The
        // debug button is added only when the flag store is enabled and the debug value is present.
        if (PersistenceClient.getFlagStore().isDebugMode() && getAd().getDebugValue() != null) {
            addView(new DebugButton(getContext(), getAd()));
        }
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
        // Read from the current response, which updateAd can replace.
        return ad.getTransition();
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
        return ad.getRefreshRate();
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
        // Store the new response before calling for an ad, so the getters report the ad being
        // loaded.
        this.ad = ad;
        callForAd();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAdViewCallback(AdViewCallback callback) {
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
        // The height is ignored. This call only triggers the load, which attaches the listener and
        // calls for an ad on the UI thread.
        activity.runOnUiThread(new MillennialInlineLoadTask(this));
    }
}
