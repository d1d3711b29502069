/*
 * Drives a shown ad through a real banner against a LocalAdServer, calling the web view's client
 * callbacks by hand through Robolectric shadows. showAd starts the banner with a listener that
 * counts successes and records into heard, finishes the load and returns the banner's web view
 * child. tap hands a URL to that view's client and returns the activity the ad started, if any.
 * BannerTestBase supplies the activity, the counters and the server cleanup.
 */
package com.garvevo.mobilesdk.publisher.view;

import static com.garvevo.mobilesdk.publisher.view.BannerTestSupport.await;
import static com.garvevo.mobilesdk.publisher.view.BannerTestSupport.finishLoading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.publisher.bridge.content.JarResourceExtractor;
import com.garvevo.mobilesdk.publisher.config.AdRequestConfig;
import com.garvevo.mobilesdk.publisher.config.DensityDrawables;
import com.garvevo.mobilesdk.publisher.density.ScreenDensity;
import com.garvevo.mobilesdk.publisher.display.PlacementType;
import com.garvevo.mobilesdk.publisher.fsm.TimedRefreshAdView;
import com.garvevo.mobilesdk.publisher.view.webad.RichMediaWebView;
import com.garvevo.mobilesdk.publisher.view.webad.CloseButton;
import com.garvevo.mobilesdk.support.ResourceExtractor;

import adserver.LocalAdServer;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowJsPromptResult;

/**
 * What the user does with a shown ad (taps it, plays its video, closes an interstitial) and the timed
 * placement, whose ad goes away after its interval.
 */
@RunWith(RobolectricTestRunner.class)
public class AdInteractionTest extends BannerTestBase
{

    /**
     * What the app's callback heard: "left" when the user left through the ad, the landing pages
     * offered to its hook.
     */
    final List<String> heard = new CopyOnWriteArrayList<String>();
    /**
     * Read by handleLandingPage and returned as its answer: true keeps the landing page in the
     * app, so no activity is started for it.
     */
    volatile boolean takeLandingPages;

    /**
     * The refresh interval goes to the server. The method returns only after exactly one success,
     * so the web view child is the first ad.
     */
    private RichMediaWebView showAd(int refreshInterval, AdRequestConfig config) throws Exception
    {
        adServer = new LocalAdServer(0, refreshInterval);
        GarvevoBannerView banner = BannerTestSupport.startBanner(activity.get(), adServer.getPort(), "home_pencil",
                new AdViewListener()
                {
                    @Override
                    public void onSuccess()
                    {
                        successes.incrementAndGet();
                    }

                    @Override
                    public void destroy()
                    {
                        // This callback is where "left" comes from, so its position in heard shows
                        // when the banner reported that the user left.
                        heard.add("left");
                    }

                    @Override
                    public boolean handleLandingPage(String url, ViewListener adView)
                    {
                        heard.add(url);
                        return takeLandingPages;
                    }
                }, config);
        finishLoading(banner, null);
        await(() -> successes.get() == 1);
        return (RichMediaWebView) banner.getChild();
    }

    /**
     * Asserts that the client takes over the URL, then waits until heard has more than heardBefore
     * entries. It returns the next started activity, or null when none was started.
     */
    private Intent tap(RichMediaWebView ad, String url, int heardBefore)
    {
        assertTrue(shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, url));
        await(() -> heard.size() > heardBefore);
        return shadowOf(activity.get()).getNextStartedActivity();
    }

    @Test
    public void aTapFollowsTheClickToTheBrowserDialerOrMailAppAndTellsTheAppTheUserLeft() throws Exception
    {
        RichMediaWebView ad = showAd(60, new AdRequestConfig());
        String click = "http://127.0.0.1:" + adServer.getPort() + "/adclick?deliveryID=local-1";
        String landing = "http://127.0.0.1:" + adServer.getPort() + "/landing";
        // heardBefore is 1 so the wait lasts until both the landing URL and "left" have been
        // heard.
        Intent browser = tap(ad, click, 1);
        assertEquals(Intent.ACTION_VIEW + " " + landing, browser.getAction() + " " + browser.getDataString());
        // The landing page is offered to the hook before the app is told the user left.
        assertEquals(landing + " left", String.join(" ", heard));
        assertTrue(adServer.getTrackingCalls().contains("/adclick?deliveryID=local-1"));
        // Each row holds the target, the expected intent action and the expected data; callto: is
        // turned into a tel: dial intent.
        String[][] cases = {{"tel:555", Intent.ACTION_DIAL, "tel:555"}, {"callto:555", Intent.ACTION_DIAL, "tel:555"},
            {"mailto:fan@copa.example", Intent.ACTION_VIEW, "mailto:fan@copa.example"}};
        for (String[] c : cases)
        {
            heard.clear();
            // For these schemes no landing page goes to the hook, so heard ends up holding only
            // "left".
            Intent intent = tap(ad, click + "&to=" + c[0], 0);
            assertEquals(c[1] + " " + c[2] + " [left]", intent.getAction() + " " + intent.getDataString() + " " + heard);
        }
    }

    @Test
    public void theAppMayTakeTheLandingPageAndOfflineTheAlertShowsTheDefaultText() throws Exception
    {
        RichMediaWebView ad = showAd(60, new AdRequestConfig());
        String click = "http://127.0.0.1:" + adServer.getPort() + "/adclick?deliveryID=local-1";
        takeLandingPages = true;
        // When the hook keeps the page, no activity starts and heard holds only the URL, with no
        // "left".
        assertNull(tap(ad, click, 0));
        assertEquals("[http://127.0.0.1:" + adServer.getPort() + "/landing]", heard.toString());

        // While offline, a click shows an alert with the default text and an OK button, and
        // neither calls the hook nor starts an activity.
        setConnected(false);
        heard.clear();
        shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, click);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Please check your Internet connectivity.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("OK", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertTrue(heard.isEmpty());
        assertNull(shadowOf(activity.get()).getNextStartedActivity());
    }

    @Test
    public void aPromptOfTheAdsPageIsAnsweredAtOnceSoItsScriptGoesOn() throws Exception
    {
        RichMediaWebView ad = showAd(60, new AdRequestConfig());
        JsPromptResult prompt = ShadowJsPromptResult.newInstance();
        // Returning true and cancelling the prompt answers it at once, so the page's script is not
        // left waiting for input.
        assertTrue(shadowOf(ad).getWebChromeClient().onJsPrompt(ad, null, "Your team?", "", prompt));
        assertTrue(shadowOf(prompt).wasCancelled());
    }

    @Test
    public void anHtml5VideoPlaysInTheAdsPlaceAndTheRefreshWaitsForItsEnd() throws Exception
    {
        // A 2 s refresh interval, so the 3 s of playing below outlasts one full interval.
        RichMediaWebView ad = showAd(2, new AdRequestConfig());
        FrameLayout fullScreen = new FrameLayout(activity.get());
        VideoView video = new VideoView(activity.get());
        fullScreen.addView(video);
        video.requestFocus();
        List<String> hidden = new CopyOnWriteArrayList<String>();
        // The callback passed here records "hidden", so the test can count how often the banner
        // ends the custom view.
        shadowOf(ad).getWebChromeClient().onShowCustomView(fullScreen, () -> hidden.add("hidden"));
        // The video takes the ad's place in the ad's own parent rather than opening elsewhere.
        assertSame(ad.getParent(), video.getParent());
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());

        // Even after 3 s against the 2 s interval there must still be only one ad request, so the
        // refresh waits for the video.
        long playedUntil = System.currentTimeMillis() + 3000;
        await(() -> System.currentTimeMillis() > playedUntil);
        assertEquals(1, adServer.getAdRequests().size());
        // Completion removes the video and calls the hide callback exactly once; only after that
        // does the second ad request arrive.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertNull(video.getParent());
        assertEquals("[hidden]", hidden.toString());
        await(() -> adServer.getAdRequests().size() == 2);
    }

    @Test
    public void anInterstitialShowsTheNativeCloseButtonWhichHidesTheAd() throws Exception
    {
        AdRequestConfig config = new AdRequestConfig();
        config.setPlacementType(PlacementType.INTERSTITIAL);
        RichMediaWebView ad = showAd(60, config);
        ViewGroup banner = (ViewGroup) ad.getParent();
        // An interstitial's banner holds the ad at index 0 and the close button at index 1.
        assertEquals(2, banner.getChildCount());
        CloseButton close = (CloseButton) banner.getChildAt(1);
        // the SDK's placeholder images for the default screen, 320 x 470 at mdpi: 18 x 18
        Drawable image = ((StateListDrawable) close.getDrawable()).getCurrent();
        assertEquals(18, ((BitmapDrawable) image).getBitmap().getWidth());
        close.performClick();
        // Idling the main looper lets work posted by the click run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, ad.getVisibility());
        assertNull(close.getParent());

        // With only the LDPI drawable set, a button built from this config must show that same
        // drawable object.
        DensityDrawables own = new DensityDrawables();
        own.setDrawable(ScreenDensity.LDPI, new ColorDrawable(Color.RED));
        config.getCloseButtonProperties().setDensityDrawables(own);
        assertSame(own.getDrawable(ScreenDensity.LDPI), new CloseButton(activity.get(), config, true).getDrawable());
    }

    @Test
    public void aBundledFileCopiedUnderARelativeNameIsAtThePathReturned()
    {
        // Source and target are the same relative name, and the returned path must point to a file
        // that exists.
        String image = new ResourceExtractor(activity.get()).extractFromJar("garvevo_bitmaps/18x18_active.png",
                "garvevo_bitmaps/18x18_active.png");
        assertTrue(image, new File(image).isFile());
        // Built with a null first argument, it must still copy the script and return the path of
        // an existing file.
        String script = new JarResourceExtractor(null, activity.get()).extractResource("mraid.js", "garvevo_js/mraid.js");
        assertTrue(script, new File(script).isFile());
    }

    @Test
    public void aTimedPlacementsAdDisappearsAfterItsIntervalInsteadOfRefreshing() throws Exception
    {
        // A 1 s interval, so the timed ad should go away after about a second.
        adServer = new LocalAdServer(0, 1);
        AdRequestConfig config = new AdRequestConfig();
        // the banner starts the SDK; its first ad stays loading
        GarvevoBannerView banner = BannerTestSupport.startBanner(activity.get(), adServer.getPort(), "home_pencil",
                new AdViewListener(), config);
        // Added beside the banner with the same 150 px height, so the timed view has its own
        // container.
        AdViewContainer container = new AdViewContainer(activity.get(), null);
        ((ViewGroup) banner.getParent()).addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
        MonitorManager monitors = new MonitorManager(activity.get());
        // It shares the config that startBanner filled in, so it asks the same local server.
        TimedRefreshAdView timed = new TimedRefreshAdView(activity.get(), config, monitors);
        timed.attachView(container);
        timed.startLoading();
        await(() -> timed.getCurrentAd() != null && shadowOf((RichMediaWebView) timed.getCurrentAd()).getLastLoadedUrl() != null);
        RichMediaWebView ad = (RichMediaWebView) timed.getCurrentAd();
        // The same steps finishLoading performs, done by hand because this ad belongs to the timed
        // view rather than a banner.
        shadowOf(ad).getWebViewClient().onPageFinished(ad, shadowOf(ad).getLastLoadedUrl());
        await(() -> container.getChild() == ad);

        // After its interval the ad is removed and the container is left empty.
        await(() -> container.getChildCount() == 0);
        int requests = adServer.getAdRequests().size();
        long waitedUntil = System.currentTimeMillis() + 2000;
        await(() -> System.currentTimeMillis() > waitedUntil);
        // No new ad request during the next 2 s shows the ad was taken away instead of refreshed.
        assertEquals(requests, adServer.getAdRequests().size());
        // These are not part of the base class cleanup, which only destroys the activity and stops
        // adServer.
        timed.destroy();
        monitors.stop();
    }
}
