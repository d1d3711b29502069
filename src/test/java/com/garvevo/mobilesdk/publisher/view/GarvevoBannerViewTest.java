package com.garvevo.mobilesdk.publisher.view;

import static org.junit.Assert.assertEquals;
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
import com.sun.net.httpserver.HttpServer;

import adserver.LocalAdServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class GarvevoBannerViewTest
{

    private final ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
    private final AtomicInteger successes = new AtomicInteger();
    private final AtomicInteger failures = new AtomicInteger();
    private LocalAdServer adServer;
    private HttpServer scriptedServer;

    @After
    public void tearDown()
    {
        activity.destroy();
        if (adServer != null)
        {
            adServer.stop();
        }
        if (scriptedServer != null)
        {
            scriptedServer.stop(0);
        }
    }

    @Test
    public void showsTheServersAdAndRefreshesItWhileNotPaused() throws Exception
    {
        adServer = new LocalAdServer(0, 1);
        GarvevoBannerView banner = startBanner(adServer.getPort());

        await(() -> adServer.getAdRequests().size() == 1);
        String request = adServer.getAdRequests().get(0);
        assertTrue(request, request.startsWith("/adsdk/3.0/1234.5/0/0/-1/GARVEVO;alias=home_pencil;kvappn=Copa;"));
        assertTrue(request, request.contains(";devicemodel=") && request.contains(";screenwidth=")
                && request.endsWith(";tagType=banner"));
        String page = new String(Files.readAllBytes(Paths.get(URI.create(finishLoading(banner, null)))),
                StandardCharsets.UTF_8);
        assertTrue(page, page.contains("Network 1234, subnetwork 5") && page.contains("garvevo_js/mraid.js"));
        await(() -> successes.get() == 1 && banner.getChild() == banner.controller.getCurrentAd());

        await(() -> adServer.getAdRequests().size() == 2);
        finishLoading(banner, banner.getChild());
        await(() -> successes.get() == 2 && banner.getChildCount() == 1);

        banner.pause();
        long pausedUntil = System.currentTimeMillis() + 2500;
        await(() -> System.currentTimeMillis() > pausedUntil);
        assertEquals(2, adServer.getAdRequests().size());
        banner.resume();
        await(() -> adServer.getAdRequests().size() > 2);
        assertEquals(0, failures.get());
    }

    @Test
    public void defaultAndBrokenAnswersAndNoServerEndInFailuresAndRetries() throws Exception
    {
        Queue<String> answers = new ConcurrentLinkedQueue<String>(Arrays.asList(
                "{\"type\":\"simple\",\"deliveryStatus\":\"default\",\"refreshInterval\":1,\"adSnippet\":\"\"}",
                "no ad today"));
        scriptedServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        scriptedServer.createContext("/", exchange ->
        {
            byte[] body = answers.remove().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        scriptedServer.start();
        GarvevoBannerView banner = startBanner(scriptedServer.getAddress().getPort());

        finishLoading(banner, null);
        await(() -> failures.get() == 1);
        await(() -> answers.isEmpty() && failures.get() == 2);

        scriptedServer.stop(0);
        scriptedServer = null;
        setConnected(false);
        setConnected(true);
        await(() -> failures.get() == 3);
        assertEquals(0, successes.get());
    }

    private GarvevoBannerView startBanner(int port)
    {
        GarvevoBannerView banner = new GarvevoBannerView(activity.get(), null);
        activity.get().setContentView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
        AdRequestConfig config = new AdRequestConfig();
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
    private String finishLoading(GarvevoBannerView banner, Object previousAd)
    {
        await(() -> banner.controller.getCurrentAd() != previousAd
                && shadowOf((AdWebView2) banner.controller.getCurrentAd()).getLastLoadedUrl() != null);
        AdWebView2 ad = (AdWebView2) banner.controller.getCurrentAd();
        String url = shadowOf(ad).getLastLoadedUrl();
        shadowOf(ad).getWebViewClient().onPageFinished(ad, url);
        return url;
    }

    private void setConnected(boolean connected)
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
    private static void await(BooleanSupplier condition)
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
