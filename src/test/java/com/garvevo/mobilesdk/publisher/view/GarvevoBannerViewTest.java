/*
 * Tests the banner's request, refresh, pause, failure and retry behaviour against a LocalAdServer
 * or a JDK HttpServer whose answers come from a queue. Outcomes are counted by the listener from
 * BannerTestBase. The scripted server has its own tearDown next to the base class's, and a test
 * that stops it early sets it to null so it is not stopped twice.
 */
package com.garvevo.mobilesdk.publisher.view;

import static com.garvevo.mobilesdk.publisher.view.BannerTestSupport.await;
import static com.garvevo.mobilesdk.publisher.view.BannerTestSupport.finishLoading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvevo.mobilesdk.publisher.config.AdRequestConfig;
import com.sun.net.httpserver.HttpServer;

import adserver.LocalAdServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GarvevoBannerViewTest extends BannerTestBase
{

    private HttpServer scriptedServer;

    @After
    public void tearDown()
    {
        if (scriptedServer != null)
        {
            scriptedServer.stop(0);
        }
    }

    @Test
    public void showsTheServersAdAndRefreshesItWhileNotPaused() throws Exception
    {
        // A 1 s refresh interval, so a second request is expected soon after the first ad shows.
        adServer = new LocalAdServer(0, 1);
        GarvevoBannerView banner = startBanner(adServer.getPort());

        await(() -> adServer.getAdRequests().size() == 1);
        String request = adServer.getAdRequests().get(0);
        assertTrue(request, request.startsWith("/adsdk/3.0/1234.5/0/0/-1/GARVEVO;alias=home_pencil;kvappn=Copa;"));
        assertTrue(request, request.contains(";devicemodel=") && request.contains(";screenwidth=")
                && request.endsWith(";tagType=banner"));
        // finishLoading returns the loaded page's URL, a file URI, so the page is read back from
        // disk to check what the banner wrote into it.
        String page = new String(Files.readAllBytes(Paths.get(URI.create(finishLoading(banner, null)))),
                StandardCharsets.UTF_8);
        assertTrue(page, page.contains("Network 1234, subnetwork 5") && page.contains("garvevo_js/mraid.js"));
        // A success is counted, and the banner's child must be the controller's current ad.
        await(() -> successes.get() == 1 && banner.getChild() == banner.controller.getCurrentAd());

        await(() -> adServer.getAdRequests().size() == 2);
        // Passing the child that is shown now makes the helper wait for the next ad, not the
        // current one.
        finishLoading(banner, banner.getChild());
        // Exactly one child after the second success means the new ad replaced the old one instead
        // of being added beside it.
        await(() -> successes.get() == 2 && banner.getChildCount() == 1);

        banner.pause();
        // 2.5 s paused is well past the 1 s interval, yet no third request may arrive until
        // resume.
        long pausedUntil = System.currentTimeMillis() + 2500;
        await(() -> System.currentTimeMillis() > pausedUntil);
        assertEquals(2, adServer.getAdRequests().size());
        banner.resume();
        await(() -> adServer.getAdRequests().size() > 2);
        assertEquals(0, failures.get());
    }

    @Test
    public void aControllerReplacedByANewConfigurationHearsNoMoreNetworkChanges() throws Exception
    {
        adServer = new LocalAdServer(0, 60);
        AdRequestConfig config = new AdRequestConfig();
        GarvevoBannerView banner = startBanner(adServer.getPort(), config);
        finishLoading(banner, null);
        await(() -> successes.get() == 1);
        // Setting the configuration again puts a new controller in place. After the network
        // toggle, the old controller must not log that it was destroyed, which shows it no longer
        // reacts.
        banner.setAdConfiguration(config);
        ShadowLog.clear();
        setConnected(false);
        setConnected(true);
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("Ads FSM was destroyed")));
    }

    @Test
    public void defaultAndBrokenAnswersAndNoServerEndInFailuresAndRetries() throws Exception
    {
        // Exactly two answers: a default answer with a 1 s refresh, then text that is not JSON. A
        // third request would find the queue empty, and remove would throw.
        Queue<String> answers = new ConcurrentLinkedQueue<String>(Arrays.asList(
                "{\"type\":\"simple\",\"deliveryStatus\":\"default\",\"refreshInterval\":1,\"adSnippet\":\"\"}",
                "no ad today"));
        // Port 0 lets the system pick a free port, which is read back below for the banner.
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

        // The default answer still produces a page to finish, and it is counted as the first
        // failure.
        finishLoading(banner, null);
        await(() -> failures.get() == 1);
        // The 1 s refresh brings the second answer, which cannot be parsed and becomes the second
        // failure.
        await(() -> answers.isEmpty() && failures.get() == 2);

        // Set to null so tearDown does not stop it a second time.
        scriptedServer.stop(0);
        scriptedServer = null;
        // Toggling the network makes the banner ask again, now on a closed port, which is the
        // third failure.
        setConnected(false);
        setConnected(true);
        await(() -> failures.get() == 3);
        assertEquals(0, successes.get());
    }

    /**
     * A quick failure of the first request used to be lost now and then (it raced the wait for its
     * answer), so several fresh banners ask in turn; the last asks again after the 30 s error interval.
     */
    @Test
    public void aFirstRequestToAServerThatIsDownIsHeardAndAskedAgainAfterTheErrorInterval() throws Exception
    {
        // Starting and stopping a server yields a port that is free, so the banners' requests find
        // nothing listening.
        adServer = new LocalAdServer(0, 1);
        int port = adServer.getPort();
        adServer.stop();
        GarvevoBannerView banner = null;
        // Each banner's failure is awaited before the next starts, so after banner n the failure
        // count is exactly n.
        for (int banners = 1; banners <= 8; banners++)
        {
            banner = startBanner(port);
            int started = banners;
            await(() -> failures.get() == started);
        }

        // The server comes back on the same port that the last banner keeps asking.
        adServer = new LocalAdServer(port, 1);
        // 18 s after the restart is still inside the 30 s error interval, so no request may have
        // arrived yet. finishLoading then has up to 20 s more to see the retry.
        long beforeRetry = System.currentTimeMillis() + 18000;
        await(() -> System.currentTimeMillis() > beforeRetry);
        assertEquals(0, adServer.getAdRequests().size());
        finishLoading(banner, null);
        await(() -> successes.get() == 1);
    }
}
