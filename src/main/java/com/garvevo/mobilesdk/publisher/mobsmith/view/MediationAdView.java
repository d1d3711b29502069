package com.garvevo.mobilesdk.publisher.mobsmith.view;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garvevo.mobilesdk.events.NetworkMonitor;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.display.AnimationType;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.AdType;
import com.garvevo.mobilesdk.publisher.display.model.MediationPartner;
import com.garvevo.mobilesdk.publisher.display.model.ResultType;
import com.garvevo.mobilesdk.publisher.mediation.MediationReporter;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewCallback;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;
import com.garvevo.mobilesdk.publisher.view.webad.DebugButton;
import com.mobsmith.sdk.MBSAdView;
import com.mobsmith.sdk.MBSAdViewListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Wraps the Mobsmith AdView widget
 */
public class MediationAdView extends RelativeLayout implements AdViewController {

    private static final Logger log = Logger.forClass(MediationAdView.class);

    AdViewCallback callback;

    MediationReporter tracker;
    private Activity activity;
    AdConfig config;
    private AdResponse ad;

    // these will be set internally only
    boolean pending = false;

    /** Views with registered listeners **/
    private static Set<MediationAdView> activeViews = new CopyOnWriteArraySet<MediationAdView>();

    /**
     * Null until CreateAndRequestTask creates it on the UI thread, and again once destroy() has torn
     * it down, so that the next load creates a new one. requestAd relies on it being set.
     */
    MBSAdView adView;
    private MBSAdViewListener listener = new MediationListener(this);

    /**
     * Creates the mediation wrapper around the Adview.
     *
     * @param ad the ad response
     */
    public MediationAdView(Activity activity, AdConfig config, AdResponse ad, NetworkMonitor networkMonitor) {

        super(activity);

        this.activity = activity;

        this.tracker = new MediationReporter(networkMonitor, MediationPartner.RUBICON.getPartnerName());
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
     * Returns the ad-type of this particular ad implementation.
     */
    public AdType getAdType() {
        return AdType.MEDIATION;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close() {
        // This only tears down the SDK view and leaves this layout attached to its parent.
        destroy();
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
     * Gets the ad view callback.
     */
    public AdViewCallback getAdViewCallback() {
        return callback;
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
        this.ad = ad;
        // Like loadContent, this creates the SDK view first when there is none, then requests.
        activity.runOnUiThread(new CreateAndRequestTask(this));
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

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadContent(int height) {
        // The height is ignored. Creating and adding the view and making the request run on the UI
        // thread, which Android requires when changing the view hierarchy.
        activity.runOnUiThread(new CreateAndRequestTask(this));
    }

    public void setViewable(boolean isViewable) {
        // noop
    }

    /**
     * Does the request.
     */
    final void requestAd() {
        pending = false;
        boolean requested = adView.requestMBSAd(config.getMediationConfig().getAdRequest());
        // A false return counts as an immediate failure. The callback must be set by then, or
        // reportFailure throws.
        if (!requested) {
            reportFailure();
        }
    }

    /**
     * Destroys the other views and adds a new Mobsmith ad view.
     */
    final void createAdView()
    {
        // activeViews is static, so only the newest wrapper keeps a live SDK view. Every
        // previously registered wrapper is destroyed first.
        destroyOtherViews();
        adView = new MBSAdView(getContext(), listener);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The height is 50 density-independent pixels: a 2.0-density screen gives (int)(50*2.0) =
        // 100 px, and 1.5 gives 75 px.
        LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                (int)(50*metrics.density));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

        addView(adView, lp);
        // Registered after being added, so the next wrapper's createAdView destroys this one.
        activeViews.add(this);
    }

    /**
     * Destroys other views
     */
    private void destroyOtherViews() {
        // The set is copy-on-write, so destroy() removing entries during this loop does not
        // disturb the iteration.
        if (!activeViews.isEmpty()) {
            for (MediationAdView view : activeViews) {
                log.debug("Destroying other rubicon adviews.");
                view.destroy();
            }
        }
    }

    /**
     * Destroys the view.
     */
    private void destroy() {
        // Does nothing before loadContent created the SDK view or once it is torn down, whether the
        // call comes from close() or from another wrapper's createAdView.
        if (adView != null) {
            log.debug("Destroying the adview: " + adView.hashCode());
            adView.mbsAdViewDestroy();
            activeViews.remove(this);
            removeView(adView);
            adView = null;
        }
    }

    final void reportFailure() {
        // The error report carries the current response's HTML content.
        callback.onAdFailed(this, new Exception());
        tracker.reportError(getContext(), config, ad.getDeliveryId());
    }
}
