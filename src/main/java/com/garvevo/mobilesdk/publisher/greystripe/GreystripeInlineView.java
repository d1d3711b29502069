/*
 * Wraps a Greystripe BannerView in a RelativeLayout so it can serve as an inline AdViewController.
 * The constructor wires a BannerEventListener to the banner. loadContent clears the adLoaded and
 * failed flags, refreshes the banner and starts a RetryRefreshTask, which polls adLoaded and
 * refreshes again. The listener and the task read and write the package-private fields adLoaded,
 * failed, request, tracker, bannerView and bannerListener directly, so these fields are the state
 * shared by the three classes. Most other controller methods are no-ops or return fixed values.
 */
package com.garvevo.mobilesdk.publisher.greystripe;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garvevo.mobilesdk.events.NetworkMonitor;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.display.AnimationType;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.AdType;
import com.garvevo.mobilesdk.publisher.display.model.MediationPartner;
import com.garvevo.mobilesdk.publisher.display.model.ResultType;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.mediation.MediationReporter;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewCallback;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;
import com.garvevo.mobilesdk.publisher.view.webad.DebugButton;
import com.greystripe.android.sdk.BannerListener;
import com.greystripe.android.sdk.BannerView;

public class GreystripeInlineView extends RelativeLayout
    implements AdViewController
{

    static final Logger LOG = Logger.forClass(GreystripeInlineView.class);
    BannerListener bannerListener;
    BannerView bannerView;
    /**
     * Set true by BannerEventListener.onReceivedAd; RetryRefreshTask stops refreshing once it sees
     * true.
     */
    boolean adLoaded;
    private boolean hidden;
    /**
     * Set on failure by the listener or by RetryRefreshTask, and cleared again by loadContent.
     */
    boolean failed;
    private boolean clickingEnabled;
    private Activity activity;
    private AdViewCallback adViewCallback;
    AdConfig request;
    private AdResponse ad;
    /**
     * Reports impression, view and error events under the Greystripe partner name; a new reporter
     * is created for each view.
     */
    MediationReporter tracker;

    public GreystripeInlineView(Activity activity, AdConfig adConfig, AdResponse adResponse, NetworkMonitor networkMonitor)
    {
        super(activity);
        adLoaded = false;
        hidden = false;
        failed = false;
        clickingEnabled = true;
        // The listener is created first but registered only after the banner has been added as a
        // child.
        bannerListener = new BannerEventListener(this);
        this.activity = activity;
        bannerView = new BannerView(activity);
        addView(bannerView);
        bannerView.addListener(bannerListener);
        request = adConfig;
        ad = adResponse;
        tracker = new MediationReporter(networkMonitor, MediationPartner.GREYSTRIPE.getPartnerName());
        // getAd() already works here because ad was set above. The button appears only with debug
        // on and a debug value present.
        if(PersistenceClient.getFlagStore().isDebugMode() && getAd().getDebugValue() != null)
        {
            addView(new DebugButton(getContext(), getAd()));
        }
    }

    @Override
    public void setAdViewCallback(AdViewCallback callback)
    {
        adViewCallback = callback;
    }

    public AdViewCallback getAdViewCallback()
    {
        return adViewCallback;
    }

    @Override
    public void loadContent(int containerId)
    {
        LOG.debug("loadContent()");
        // Both flags must be cleared before the refresh and before the task starts, otherwise a
        // result from an earlier load would end the retry loop at once.
        adLoaded = false;
        failed = false;
        bannerView.refresh();
        (new RetryRefreshTask(this)).execute(new Void[0]);
    }

    @Override
    public AnimationType getAdAnimation()
    {
        return ad.getTransition();
    }

    @Override
    public Integer getRefreshInterval()
    {
        return ad.getRefreshRate();
    }

    @Override
    public ResultType getAdStatus()
    {
        // Always SUCCESS, whatever adLoaded or failed hold; the real outcome reaches the callback
        // through onAdReady or onAdFailed.
        return ResultType.SUCCESS;
    }

    public void setViewable(boolean viewable)
    {
    }

    @Override
    public void attachTo(ViewGroup parent)
    {
    }

    @Override
    public void setClickingEnabled(boolean enabled)
    {
        clickingEnabled = enabled;
    }

    @Override
    public void setExpandingEnabled(boolean enabled)
    {
    }

    @Override
    public void updateAd(AdResponse ad)
    {
    }

    @Override
    public void close()
    {
    }

    @Override
    public AdResponse getAd()
    {
        return ad;
    }

    @Override
    public boolean isCacheable()
    {
        // Reports the view as cacheable, and updateAd is a no-op, so a reused view keeps its
        // original response.
        return true;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom)
    {
    }

    public AdType getAdType()
    {
        return AdType.MEDIATION;
    }
}
