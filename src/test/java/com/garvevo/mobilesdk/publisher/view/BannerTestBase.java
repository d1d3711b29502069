package com.garvevo.mobilesdk.publisher.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.garvevo.mobilesdk.publisher.config.AdRequestConfig;
import com.garvevo.mobilesdk.publisher.view.webad.AdWebView2;

import adserver.LocalAdServer;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Starts banners in a plain Activity against an ad server on this machine, and drives them as the
 * WebView and the system would.
 */
abstract class BannerTestBase
{

    final ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
    final AtomicInteger successes = new AtomicInteger();
    final AtomicInteger failures = new AtomicInteger();
    LocalAdServer adServer;

    @After
    public void stopBannerAndServer()
    {
        activity.destroy();
        if (adServer != null)
        {
            adServer.stop();
        }
    }

    GarvevoBannerView startBanner(int port)
    {
        return startBanner(port, new AdRequestConfig());
    }

    /**
     * Starts a banner for the placement 1234.5 "home_pencil" of the server on the port, with the
     * other settings of the config.
     */
    GarvevoBannerView startBanner(int port, AdRequestConfig config)
    {
        GarvevoBannerView banner = new GarvevoBannerView(activity.get(), null);
        activity.get().setContentView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
        config.setDomain("127.0.0.1");
        config.setPort(port);
        config.setNetworkId(1234);
        config.setSubnetworkId(5);
        config.setAlias("home_pencil");
        config.setApplicationName("Copa");
        banner.setAdConfiguration(config);
        banner.setViewCallback(new AdViewListener()
        {
            @Override
            public void onSuccess()
            {
                successes.incrementAndGet();
            }

            @Override
            public void onFailure()
            {
                failures.incrementAndGet();
            }
        });
        return banner;
    }

    /**
     * Waits for the next ad's page to be loaded into its web view, then tells the view the page has
     * finished, as the WebView would; returns the page's URL.
     */
    String finishLoading(GarvevoBannerView banner, Object previousAd)
    {
        await(() -> banner.controller.getCurrentAd() != previousAd
                && shadowOf((AdWebView2) banner.controller.getCurrentAd()).getLastLoadedUrl() != null);
        AdWebView2 ad = (AdWebView2) banner.controller.getCurrentAd();
        String url = shadowOf(ad).getLastLoadedUrl();
        shadowOf(ad).getWebViewClient().onPageFinished(ad, url);
        return url;
    }

    void setConnected(boolean connected)
    {
        Context context = activity.get();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(connected
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, letting real time pass for the SDK's threads and timers, until the
     * condition holds; fails after 20 seconds.
     */
    static void await(BooleanSupplier condition)
    {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean())
        {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try
            {
                Thread.sleep(20);
            }
            catch (InterruptedException e)
            {
                throw new AssertionError(e);
            }
        }
    }
}
