/*
 * Acts as the AdViewController for Greystripe interstitials. It holds the activity, request, ad
 * response and a MediationReporter, which InterstitialTask reads directly through package-private
 * fields. loadContent hands the whole flow to an InterstitialTask. Once that task displays the ad,
 * it calls registerAdView, which starts an ActivityDismissMonitor with a DismissListener so that
 * closing the ad reaches the callback as onAdClosed. Layout, clicking, expanding, bounds and close
 * are no-ops, and getAdStatus always reports SUCCESS.
 */
package com.garvevo.mobilesdk.publisher.greystripe;

import android.app.Activity;
import android.view.ViewGroup;

import com.garvevo.mobilesdk.events.NetworkMonitor;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.display.AnimationType;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.MediationPartner;
import com.garvevo.mobilesdk.publisher.display.model.ResultType;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.mediation.ActivityDismissMonitor;
import com.garvevo.mobilesdk.publisher.mediation.MediationReporter;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewCallback;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;

public class InterstitialView
    implements AdViewController
{

    static final Logger LOG = Logger.forClass(InterstitialView.class);
    /**
     * Must be set through setAdViewCallback before loadContent, because the task and
     * DismissListener call it without a null check.
     */
    AdViewCallback adViewCallback;
    Activity activity;
    MediationReporter tracker;
    AdConfig request;
    AdResponse ad;
    private ActivityDismissMonitor dismissMonitor;

    public InterstitialView(Activity activity, AdConfig adConfig, AdResponse adResponse, NetworkMonitor networkMonitor)
    {
        this.activity = activity;
        tracker = new MediationReporter(networkMonitor, MediationPartner.GREYSTRIPE.getPartnerName());
        request = adConfig;
        ad = adResponse;
        dismissMonitor = new ActivityDismissMonitor(activity);
    }

    @Override
    public void setAdViewCallback(AdViewCallback callback)
    {
        adViewCallback = callback;
    }

    @Override
    public void loadContent(int containerId)
    {
        (new InterstitialTask(this)).execute(new Void[0]);
    }

    final void registerAdView()
    {
        // Watches for the Greystripe ad view by its class name, so this string must match the
        // SDK's class for dismiss notices to arrive.
        dismissMonitor.startMonitoring("com.greystripe.android.sdk.AdView", new DismissListener(this));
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
        return ResultType.SUCCESS;
    }

    @Override
    public void attachTo(ViewGroup parent)
    {
    }

    @Override
    public void setClickingEnabled(boolean enabled)
    {
    }

    @Override
    public void setExpandingEnabled(boolean enabled)
    {
    }

    @Override
    public void updateAd(AdResponse ad)
    {
        // Unlike the inline view, this replaces the response, so later transitions, refresh rates
        // and the task's reports use the new delivery id.
        this.ad = ad;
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
        return true;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom)
    {
    }
}
