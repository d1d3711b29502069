/*
 * Lets the app place a banner in a layout and drive it with a few calls. The first
 * setAdConfiguration also starts process-wide services and a MonitorManager that every controller
 * this view later creates shares. Each configuration then destroys the previous AutoRefreshAdView
 * and builds a new one, hands it the stored listener, attaches this view and starts loading.
 * resume and pause only flip the controller's viewable flag. Detaching from the window destroys
 * the controller and stops the monitor, so a later setAdConfiguration starts everything again.
 */
package com.garvevo.mobilesdk.publisher.view;

import android.content.Context;
import android.util.AttributeSet;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.publisher.bridge.dimension.DimensionFactory;
import com.garvevo.mobilesdk.publisher.cache.CacheCleaner;
import com.garvevo.mobilesdk.publisher.cache.CacheServer;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.fsm.AutoRefreshAdView;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;
import com.garvevo.mobilesdk.publisher.tracking.OfflineEventReporter;
import com.garvevo.mobilesdk.support.UserAgentProvider;

/**
 * The banner view the app puts in its layouts. Each configuration starts a controller that loads
 * an ad into the view and refreshes it; pause stops the refreshing and resume restarts it.
 */
public class GarvevoBannerView extends AdViewContainer
{

    private MonitorManager monitorManager;
    AutoRefreshAdView controller;
    private AdViewListener listener;

    public GarvevoBannerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Starts loading ads for the configuration, replacing the controller of an earlier one. The
     * view must have its layout params by then.
     */
    public void setAdConfiguration(AdConfig config)
    {
        Context context = getContext();
        // monitorManager doubles as the started flag: it is null on the first configuration and
        // again after a detach, so startSdk runs once more in that case.
        if (monitorManager == null)
        {
            startSdk(context);
            monitorManager = new MonitorManager(context);
            OfflineEventReporter.register(context.getApplicationContext(), monitorManager);
        }
        if (controller != null)
        {
            controller.destroy();
        }
        controller = new AutoRefreshAdView(context, config, monitorManager);
        // A listener set before any configuration is stored and passed on here; setViewCallback
        // covers the opposite order.
        if (listener != null)
        {
            controller.setListener(listener);
        }
        controller.attachView(this);
        controller.startLoading();
    }

    public void setViewCallback(AdViewListener listener)
    {
        this.listener = listener;
        if (controller != null)
        {
            controller.setListener(listener);
        }
    }

    public void resume()
    {
        if (controller != null)
        {
            controller.setViewable(true);
        }
    }

    public void pause()
    {
        if (controller != null)
        {
            controller.setViewable(false);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (controller != null)
        {
            controller.destroy();
            // Cleared so that pause and resume after a detach do nothing.
            controller = null;
        }
        if (monitorManager != null)
        {
            monitorManager.stop();
            monitorManager = null;
        }
    }

    /**
     * The process-wide parts: storage, dimensions, the cache server and cleaner, and the web
     * view's user agent.
     */
    private static void startSdk(Context context)
    {
        Context application = context.getApplicationContext();
        PersistenceClient.connect(application);
        DimensionFactory.init(context.getResources().getDisplayMetrics().density);
        // Only the cache server is guarded, so it is created and started once per process;
        // storage, dimensions, the cleaner and the user agent are set up again on every call.
        if (CacheServer.getInstance() == null)
        {
            CacheServer.init(application);
            CacheServer.getInstance().start();
        }
        CacheCleaner.initLatch();
        CacheCleaner.start(application);
        UserAgentProvider.startLoading(context);
    }
}
