/*
 * Inline Vdopia banner shown inside its own RelativeLayout. The constructor posts kernel setup and
 * listener registration to the UI thread. loadContent then posts a create step that builds a new
 * VDOBannerView, after which a plain thread waits a second and posts the add step that inserts the
 * banner. Kernel events reach InlineEventListener, which matches them against bannerView by
 * identity and reports impression, view or error before calling the callback. close unregisters
 * the listener.
 */
package com.garvevo.mobilesdk.publisher.adapter.vdopia;

import android.app.Activity;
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
import com.vdopia.client.android.VDO;
import com.vdopia.client.android.VDOBannerView;

public class InlineVdopiaAd extends RelativeLayout implements AdViewController
{

    static final Logger logger;
    VDOBannerView bannerView;
    /**
     * Must be set through setAdViewCallback before loadContent, since the fallback path, the
     * create step and the listener all call it without a check.
     */
    AdViewCallback adViewCallback;
    VDO.AdEventListener eventListener;
    MediationReporter reporter;
    private AdResponse ad;
    AdConfig adConfig;
    Activity activity;

    public InlineVdopiaAd(Activity activity, AdConfig adConfig, AdResponse ad, NetworkMonitor networkMonitor)
    {
        super(activity);
        // Built before the init task is posted: runOnUiThread runs the task at once when already
        // on the UI thread, and the task registers this listener.
        eventListener = new InlineEventListener(this);
        // MATCH_PARENT in both directions, so the ad fills its parent.
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.runOnUiThread(new InlineInitTask(this, activity, adConfig));
        reporter = new MediationReporter(networkMonitor,
                MediationPartner.VDOPIA.getPartnerName());
        this.activity = activity;
        this.adConfig = adConfig;
        this.ad = ad;
        // The debug button is added only when debug mode is on and the response carries a debug value.
        if (PersistenceClient.getFlagStore().isDebugMode() && getAd().getDebugValue() != null)
        {
            addView(new DebugButton(getContext(), getAd()));
        }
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
        // Fixed at SUCCESS; load outcomes arrive through the callback instead.
        return ResultType.SUCCESS;
    }

    public AdType getAdType()
    {
        return AdType.MEDIATION;
    }

    public AdViewCallback getAdViewCallback()
    {
        return adViewCallback;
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
        // With fallbackOnly true the load fails at once with an empty exception and no banner is
        // requested; with false the create step runs on the UI thread.
        if (!adConfig.getVdopiaSettings().isFallbackOnly())
        {
            activity.runOnUiThread(new InlineBannerCreateTask(this));
        } else
        {
            adViewCallback.onAdFailed(this, new Exception());
        }
    }

    final void reloadBannerView()
    {
        // The banner is added later, by InlineBannerAddTask after the one-second wait on the new
        // thread, not here.
        removeView(bannerView);
        (new Thread(new InlineBannerLoadTask(this))).start();
    }

    @Override
    public void attachTo(ViewGroup containerView)
    {
    }

    @Override
    public void close()
    {
        // getInstance throws IllegalStateException when no kernel exists, so the listener is
        // removed only after initialisation.
        if (VdopiaKernel.isInitialized())
        {
            VdopiaKernel.getInstance().removeEventListener(eventListener);
        }
    }

    public void setViewable(boolean isViewable)
    {
    }

    static 
    {
        logger = Logger.forClass(InlineVdopiaAd.class);
    }
}
