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

/**
 * Greystripe interstitial controller with no view of its own. The partner SDK shows the ad, and
 * its dismissal is watched by activity class name.
 */
public class InterstitialView
    implements AdViewController
{

    static final Logger LOG = Logger.forClass(InterstitialView.class);
    AdViewCallback adViewCallback;
    Activity activity;
    MediationReporter tracker;
    AdConfig request;
    AdResponse ad;
    private ActivityDismissMonitor sdkLoader;

    public InterstitialView(Activity activity1, AdConfig adconfig, AdResponse adresponse, NetworkMonitor networkmonitor)
    {
        activity = activity1;
        tracker = new MediationReporter(networkmonitor, MediationPartner.GREYSTRIPE.getPartnerName());
        activity = activity1;
        request = adconfig;
        ad = adresponse;
        // The monitor is built from the same activity the ad is displayed on.
        sdkLoader = new ActivityDismissMonitor(activity);
    }

    @Override
    public void setAdViewCallback(AdViewCallback adviewcallback)
    {
        adViewCallback = adviewcallback;
    }

    @Override
    public void loadContent(int i)
    {
        (new InterstitialTask(this)).execute(new Void[0]);
    }

    /**
     * Starts watching for the activity named below. When it is dismissed, DismissListener relays
     * onAdClosed.
     */
    final void registerAdView()
    {
        sdkLoader.startMonitoring("com.greystripe.android.sdk.AdView", new DismissListener(this));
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

    /**
     * Always success. Failures go to adViewCallback.onAdFailed from InterstitialTask.
     */
    @Override
    public ResultType getAdStatus()
    {
        return ResultType.SUCCESS;
    }

    @Override
    public void attachTo(ViewGroup viewgroup)
    {
    }

    @Override
    public void setClickingEnabled(boolean flag)
    {
    }

    @Override
    public void setExpandingEnabled(boolean flag)
    {
    }

    /**
     * Unlike the inline view, this replaces the response used for reporting.
     */
    @Override
    public void updateAd(AdResponse adresponse)
    {
        ad = adresponse;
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
    public boolean isExpanded()
    {
        return true;
    }

    @Override
    public void setBounds(int i, int j, int k, int l)
    {
    }
}
