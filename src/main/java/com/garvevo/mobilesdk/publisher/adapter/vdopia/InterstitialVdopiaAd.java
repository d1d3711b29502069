/*
 * Vdopia interstitial controller with no view of its own. The constructor posts kernel setup and
 * listener registration to the UI thread. loadContent posts InterstitialLoadTask, which requests a
 * VDOAdObject and stores it in adObject. InterstitialEventListener compares kernel events with
 * adObject, then reports and calls the callback. close unregisters the listener.
 */
package com.garvevo.mobilesdk.publisher.adapter.vdopia;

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
import com.vdopia.client.android.VDO;
import com.vdopia.client.android.VDOAdObject;

public class InterstitialVdopiaAd implements AdViewController
{

    private static final Logger logger = Logger.forClass(InterstitialVdopiaAd.class);
    /**
     * Replaced on every load; only events carrying this exact object are handled.
     */
    VDOAdObject adObject;
    VDO.AdEventListener eventListener;
    /**
     * Set through setAdViewCallback; it is needed before loadContent, as the load task and
     * listener call it without a check.
     */
    AdViewCallback adViewCallback;
    Activity activity;
    AdConfig adConfig;
    AdResponse ad;
    MediationReporter reporter;

    public InterstitialVdopiaAd(Activity activity, AdConfig adConfig, AdResponse ad, NetworkMonitor networkMonitor)
    {
        // Created before the init task is posted, because runOnUiThread may run that task at once
        // on the UI thread, and the task registers this listener.
        eventListener = new InterstitialEventListener(this);
        activity.runOnUiThread(new InterstitialInitTask(this, activity, adConfig));
        reporter = new MediationReporter(networkMonitor,
                MediationPartner.VDOPIA.getPartnerName());
        this.activity = activity;
        this.adConfig = adConfig;
        this.ad = ad;
    }

    @Override
    public AnimationType getAdAnimation()
    {
        return ad.getTransition();
    }

    @Override
    public AdResponse getAd()
    {
        return ad;
    }

    @Override
    public ResultType getAdStatus()
    {
        // Fixed at SUCCESS; real outcomes go through the callback.
        return ResultType.SUCCESS;
    }

    @Override
    public Integer getRefreshInterval()
    {
        return ad.getRefreshRate();
    }

    @Override
    public boolean isCacheable()
    {
        return true;
    }

    @Override
    public void updateAd(AdResponse ad)
    {
    }

    @Override
    public void setAdViewCallback(AdViewCallback callback)
    {
        adViewCallback = callback;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom)
    {
    }

    @Override
    public void setClickingEnabled(boolean isClickingEnabled)
    {
    }

    @Override
    public void setExpandingEnabled(boolean isExpandingEnabled)
    {
    }

    @Override
    public void loadContent(int height)
    {
        // Posts the whole load to the UI thread, where the fallback check also happens.
        activity.runOnUiThread(new InterstitialLoadTask(this));
    }

    @Override
    public void attachTo(ViewGroup containerView)
    {
    }

    /**
     * Unregisters the listener, as the inline ad does, so the kernel no longer holds this ad.
     */
    @Override
    public void close()
    {
        // getInstance throws if no kernel exists, as before the init task has run or after
        // terminate.
        if (VdopiaKernel.isInitialized())
        {
            VdopiaKernel.getInstance().removeEventListener(eventListener);
        }
    }

}
