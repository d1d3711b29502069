/*
 * Drives a GarvevoBannerView against a LocalAdServer whose answers name a mediation partner and an
 * action, and checks three things: which partner view the banner mounts, which impression, view
 * and error events reach the server, and how the action shapes the next request. Each test waits
 * on the inherited success and failure counters through await before it asserts. Every config
 * comes from withPartners, so each partner finds the settings its view needs. The static
 * MMAdView.failLoads switch is shared by all tests, so it is reset after each one.
 */
package com.garvevo.mobilesdk.publisher.view;

import static com.garvevo.mobilesdk.publisher.view.BannerTestSupport.await;
import static com.garvevo.mobilesdk.publisher.view.BannerTestSupport.finishLoading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.publisher.adapter.AdSettings;
import com.garvevo.mobilesdk.publisher.adapter.vdopia.InlineVdopiaAd;
import com.garvevo.mobilesdk.publisher.adapter.vdopia.InterstitialVdopiaAd;
import com.garvevo.mobilesdk.publisher.config.AdRequestConfig;
import com.garvevo.mobilesdk.publisher.config.GreystripeConfig;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.MediationPartner;
import com.garvevo.mobilesdk.publisher.greystripe.GreystripeInlineView;
import com.garvevo.mobilesdk.publisher.mediation.admob.AdMobConfig;
import com.garvevo.mobilesdk.publisher.mediation.admob.views.BannerAdView;
import com.garvevo.mobilesdk.publisher.mediation.fetch.MediationHeaderFetcher;
import com.garvevo.mobilesdk.publisher.millennial.MillennialConfig;
import com.garvevo.mobilesdk.publisher.millennial.view.MillennialInlineView;
import com.garvevo.mobilesdk.publisher.mobsmith.MediationConfig;
import com.garvevo.mobilesdk.publisher.mobsmith.view.MediationAdView;
import com.garvevo.mobilesdk.publisher.view.webad.RichMediaWebView;
import com.millennialmedia.android.MMAdView;

import adserver.LocalAdServer;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediationBannerTest extends BannerTestBase
{

    /**
     * Prefix of every event the server records for a delivery; the delivery number follows it, so
     * the second delivery's view event is REPORT + 2 + "&event=view&mediationPartnerId=RUBICON".
     */
    private static final String REPORT = "network=1234.5&alias=home_pencil&deliveryID=local-";

    @After
    public void answerPartnerLoads()
    {
        // The switch is static, so a test that leaves it on would make every later Millennial load
        // fail.
        MMAdView.failLoads = false;
    }

    @Test
    public void eachPartnerShowsItsViewAndReportsItsImpressionAndView() throws Exception
    {
        // The two lists run in parallel: the partner at index i must mount an instance of the view
        // class at index i.
        List<String> partners = Arrays.asList("MILLENNIAL", "RUBICON", "GREYSTRIPE", "VDOPIA", "ADMOB");
        List<Class<?>> views = Arrays.asList(MillennialInlineView.class, MediationAdView.class,
                GreystripeInlineView.class, InlineVdopiaAd.class, BannerAdView.class);
        adServer = new LocalAdServer(0, 1);
        // Only the first answer is set here; the loop sets each later answer once the previous ad
        // is showing.
        adServer.setMediation(partners.get(0), "CALL_AGAIN");
        GarvevoBannerView banner = startBanner(adServer.getPort(), withPartners());

        for (int ad = 1; ad <= partners.size(); ad++)
        {
            // A copy that the lambdas can capture, since the loop variable changes.
            int shown = ad;
            String partner = partners.get(ad - 1);
            // The success count reaches ad only when the ad-th delivery has loaded, which keeps
            // the view check in step with the partner.
            await(() -> successes.get() == shown);
            assertTrue(partner, views.get(shown - 1).isInstance(banner.getChild()));
            // The next answer is set only after the current ad shows, so the banner's next request
            // gets the next partner; after the fifth, ADMOB, the partner is null.
            adServer.setMediation(shown < partners.size() ? partners.get(shown) : null, "CALL_AGAIN");
            // Deliveries are numbered from local-1, so for ad 2 this waits for
            // "...deliveryID=local-2&event=impression&mediationPartnerId=RUBICON" and the matching
            // view event.
            await(() -> adServer.getAdEvents().containsAll(Arrays.asList(
                    REPORT + shown + "&event=impression&mediationPartnerId=" + partner,
                    REPORT + shown + "&event=view&mediationPartnerId=" + partner)));
        }
        // Five partners in a row, and none of their loads may have counted as a failure.
        assertEquals(0, failures.get());
    }

    @Test
    public void aFailedPartnerIsReportedAndItsAnswersActionFollowed() throws Exception
    {
        adServer = new LocalAdServer(0, 1);
        adServer.setMediation("MILLENNIAL", "CALL_AGAIN");
        // While set, every Millennial load fails, so each answer naming MILLENNIAL takes its
        // failure path.
        MMAdView.failLoads = true;
        GarvevoBannerView banner = startBanner(adServer.getPort(), withPartners());

        // CALL_AGAIN: the server is asked again, told of the failed partner, and its own ad is shown.
        await(() -> adServer.getAdRequests().size() == 2);
        String again = adServer.getAdRequests().get(1);
        // The retry keeps the failed delivery's id and ends with a header that names the failed
        // partner.
        assertTrue(again, again.contains(";deliveryID=local-1;") && again.endsWith(" X-Failed-Mediation-SDK: MILLENNIAL"));
        await(() -> banner.controller.getCurrentAd() instanceof RichMediaWebView);
        // The server's own web ad has to finish loading before the banner counts it as a success.
        finishLoading(banner, null);
        await(() -> successes.get() == 1);
        assertTrue(adServer.getAdEvents().contains(REPORT + "1&event=error&mediationPartnerId=MILLENNIAL"));

        // DEFAULT_CONDITIONAL: the default ad stands in, an impression of the default, which is no ad; the banner
        // asks again after the failed answer's refresh interval.
        Object shown = banner.getChild();
        adServer.setMediation("MILLENNIAL", "DEFAULT_CONDITIONAL");
        // The previous web ad stays current until the next one arrives, so the wait also demands a
        // different instance.
        await(() -> banner.controller.getCurrentAd() instanceof RichMediaWebView && banner.controller.getCurrentAd() != shown);
        finishLoading(banner, shown);
        // The fourth request shows the banner asked again after the fallback; the fallback itself
        // counts as one failure.
        await(() -> failures.get() == 1 && adServer.getAdRequests().size() == 4);
        assertTrue(adServer.getAdEvents().containsAll(Arrays.asList(REPORT + "3&event=error&mediationPartnerId=MILLENNIAL",
                REPORT + "3&event=impression&mediationPartnerId=DEFAULT")));
        // The default ad standing in adds nothing to the success count.
        assertEquals(1, successes.get());
    }

    @Test
    public void aCustomEventReachesTheAppsListenerAndTheNextAdFollowsAtOnce() throws Exception
    {
        adServer = new LocalAdServer(0, 60);
        // A CUSTOM partner is not loaded as a view; its name reaches the app's listener through
        // onUrlLoaded.
        adServer.setMediation("CUSTOM", "DEFAULT");
        List<String> events = new CopyOnWriteArrayList<String>();
        GarvevoBannerView banner = BannerTestSupport.startBanner(activity.get(), adServer.getPort(), "home_pencil",
                new AdViewListener()
                {
                    @Override
                    public void onUrlLoaded(String event)
                    {
                        events.add(event);
                        // Clearing the mediation inside the listener means the request that
                        // follows the custom event gets a plain answer.
                        adServer.setMediation(null, null);
                    }
                }, withPartners());

        await(() -> !events.isEmpty());
        assertEquals("CUSTOM", events.get(0));
        // The plain ad that follows the custom event must reach the banner and finish loading.
        finishLoading(banner, null);
    }

    @Test
    public void theRubiconViewIsABannerAndItsWrapperLoadsAgainAfterAnotherWrapperTookItOver() throws Exception
    {
        adServer = new LocalAdServer(0, 60);
        adServer.setMediation("RUBICON", "CALL_AGAIN");
        GarvevoBannerView banner = startBanner(adServer.getPort(), withPartners());
        await(() -> successes.get() == 1);
        MediationAdView first = (MediationAdView) banner.getChild();
        // The partner view's height is 50 dp in pixels: at density 1.5 that is 75.
        assertEquals((int) (50 * activity.get().getResources().getDisplayMetrics().density),
                first.getChildAt(0).getLayoutParams().height);

        // The second wrapper destroys the first one's SDK view; a new load of the first makes it a new one.
        startBanner(adServer.getPort(), withPartners());
        // The second banner's first ad is showing, so its wrapper has taken over the shared SDK
        // view.
        await(() -> successes.get() == 2);
        first.loadContent(0);
        // Three RUBICON impressions: the first banner, the second banner, and the reload of the
        // first wrapper.
        await(() -> adServer.getAdEvents().stream().filter(e -> e.endsWith("event=impression&mediationPartnerId=RUBICON")).count() == 3);
        // The reload after its SDK view was destroyed must not report any error event.
        assertFalse(adServer.getAdEvents().toString(), adServer.getAdEvents().toString().contains("event=error"));

        // A wrapper closed before any load has no SDK view to destroy.
        MonitorManager monitors = new MonitorManager(activity.get());
        // The wrapper reuses the first ad but is closed without a load; the test only needs close
        // to return normally.
        new MediationAdView(activity.get(), withPartners(), first.getAd(), monitors.getNetworkMonitor()).close();
        monitors.stop();
    }

    @Test
    public void aMediationCallSendsOnlyItsOwnFailedPartners() throws Exception
    {
        adServer = new LocalAdServer(0, 60);
        AdRequestConfig config = withPartners();
        // The banner gives the config its placement; the fetcher then asks twice with it.
        startBanner(adServer.getPort(), config);
        // Waiting for the banner's request ensures the config already has its placement, and keeps
        // index 0 of the request log for the banner.
        await(() -> adServer.getAdRequests().size() == 1);
        MonitorManager monitors = new MonitorManager(activity.get());
        MediationHeaderFetcher fetcher = new MediationHeaderFetcher("d-1");

        // The history is set for the first fetch only and cleared before the second, so only index
        // 1 may carry the header.
        config.setMediationHistory("MILLENNIAL");
        fetcher.fetch(config, activity.get(), monitors);
        config.setMediationHistory(null);
        fetcher.fetch(config, activity.get(), monitors);
        monitors.stop();
        List<String> requests = adServer.getAdRequests();
        assertTrue(requests.toString(), requests.get(1).endsWith(" X-Failed-Mediation-SDK: MILLENNIAL")
                && !requests.get(2).contains("X-Failed"));
    }

    @Test
    public void aClosedVdopiaInterstitialIsLetGo() throws Exception
    {
        MonitorManager monitors = new MonitorManager(activity.get());
        InterstitialVdopiaAd ad = new InterstitialVdopiaAd(activity.get(), withPartners(), new AdResponse(),
                monitors.getNetworkMonitor());
        // Only a weak reference is kept, so the test can see whether anything else still holds the
        // closed ad.
        WeakReference<InterstitialVdopiaAd> closed = new WeakReference<InterstitialVdopiaAd>(ad);
        ad.close();
        // The test's own strong reference would keep the ad alive by itself.
        ad = null;
        await(() -> {
            // Collection is requested on every poll until the reference clears.
            System.gc();
            return closed.get() == null;
        });
        monitors.stop();
    }

    /**
     * A placement that lists every partner, each configured as its factory requires.
     */
    private static AdRequestConfig withPartners()
    {
        // A new config on every call, so one test's changes, such as setMediationHistory, never
        // reach another test.
        AdRequestConfig config = new AdRequestConfig();
        config.getMediationPartners().addAll(Arrays.asList(MediationPartner.ADMOB, MediationPartner.MILLENNIAL,
                MediationPartner.RUBICON, MediationPartner.GREYSTRIPE, MediationPartner.VDOPIA, MediationPartner.CUSTOM));
        AdMobConfig adMob = new AdMobConfig();
        adMob.setAdUnitId("unit-1");
        config.setAdMobConfig(adMob);
        MillennialConfig millennial = new MillennialConfig();
        millennial.setApid("apid-1");
        millennial.setAdType("MMBannerAdTop");
        config.setMillennialConfig(millennial);
        config.setMediationConfig(new MediationConfig());
        GreystripeConfig greystripe = new GreystripeConfig();
        greystripe.setApplicationId("app-1");
        config.setGreystripeConfig(greystripe);
        config.setVdopiaSettings(new AdSettings());
        return config;
    }
}
