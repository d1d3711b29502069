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
import com.garvevo.mobilesdk.publisher.view.webad.RichMediaWebView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Starts a banner against the ad server stand-in and plays the parts of the WebView, the network
 * and the clock for the banner tests.
 */
public final class BannerTestSupport
{

    private BannerTestSupport()
    {
    }

    /**
     * A banner filling the activity that asks the stand-in on 127.0.0.1:port for network 1234,
     * subnetwork 5, under the alias.
     */
    public static GarvevoBannerView startBanner(Activity activity, int port, String alias, AdViewListener listener)
    {
        return startBanner(activity, port, alias, listener, new AdRequestConfig());
    }

    /**
     * The same, with the other settings of the config.
     */
    public static GarvevoBannerView startBanner(Activity activity, int port, String alias, AdViewListener listener,
            AdRequestConfig config)
    {
        GarvevoBannerView banner = new GarvevoBannerView(activity, null);
        // Replaces the activity's content, so when several banners are started in turn only the
        // last one stays in the view tree.
        activity.setContentView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
        // The caller's config is changed in place, and any port or alias already in it is
        // overwritten.
        config.setDomain("127.0.0.1");
        config.setPort(port);
        config.setNetworkId(1234);
        config.setSubnetworkId(5);
        config.setAlias(alias);
        config.setApplicationName("Copa");
        banner.setAdConfiguration(config);
        banner.setViewCallback(listener);
        return banner;
    }

    /**
     * Waits for the next ad's page to be loaded into its web view; returns that view.
     */
    public static RichMediaWebView awaitPage(GarvevoBannerView banner, Object previousAd)
    {
        // The comparison is by identity: null waits for the first ad, and passing the ad now shown
        // waits for a different one, in both cases until a URL has been loaded into it.
        await(() -> banner.controller.getCurrentAd() != previousAd
                && shadowOf((RichMediaWebView) banner.controller.getCurrentAd()).getLastLoadedUrl() != null);
        return (RichMediaWebView) banner.controller.getCurrentAd();
    }

    /**
     * Waits for the next ad's page to be loaded into its web view, then tells the view the page has
     * finished, as the WebView would; returns the page's URL.
     */
    public static String finishLoading(GarvevoBannerView banner, Object previousAd)
    {
        RichMediaWebView ad = awaitPage(banner, previousAd);
        String url = shadowOf(ad).getLastLoadedUrl();
        // Plays the WebView's part by reporting the page as finished, which the banner needs
        // before it can show the ad.
        shadowOf(ad).getWebViewClient().onPageFinished(ad, url);
        return url;
    }

    public static void setConnected(Context context, boolean connected)
    {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A Wi-Fi network that is always reported as available, with its detailed state and
        // connected flag following the argument.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(connected
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
        // The broadcast tells receivers about the change, and idling the looper runs them before
        // the method returns, so the caller sees the new state at once.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, letting real time pass for the SDK's threads and timers, until the
     * condition holds; fails after 20 seconds.
     */
    public static void await(BooleanSupplier condition)
    {
        // A fixed 20 s budget for each call, counted from when the call starts.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean())
        {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Advances the main looper's clock by 20 ms and then sleeps 20 ms of real time, so
            // posted main-thread work and the SDK's own threads both make progress; the condition
            // is checked again after each round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try
            {
                Thread.sleep(20);
            }
            catch (InterruptedException e)
            {
                // An interrupted wait is reported as a test failure.
                throw new AssertionError(e);
            }
        }
    }
}
