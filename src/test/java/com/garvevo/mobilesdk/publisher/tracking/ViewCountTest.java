/*
 * Checks that a banner reports a view to the local ad server's /adcount path once its ad page
 * finishes loading, and what happens to that report when it cannot be sent. Each test starts its
 * own LocalAdServer and starts a banner in a Robolectric activity. It then waits for the ad page
 * and finishes the load through the shared BannerTestSupport helpers. setConnected switches the
 * network, and isStored reads the offline event repository to see whether the view was kept for a
 * later send.
 */
package com.garvevo.mobilesdk.publisher.tracking;

import static com.garvevo.mobilesdk.publisher.view.BannerTestSupport.await;
import static com.garvevo.mobilesdk.publisher.view.BannerTestSupport.awaitPage;
import static com.garvevo.mobilesdk.publisher.view.BannerTestSupport.finishLoading;
import static com.garvevo.mobilesdk.publisher.view.BannerTestSupport.setConnected;
import static com.garvevo.mobilesdk.publisher.view.BannerTestSupport.startBanner;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garvevo.mobilesdk.exceptions.SdkException;
import com.garvevo.mobilesdk.publisher.display.model.OfflineEvent;
import com.garvevo.mobilesdk.publisher.display.model.OfflineEventType;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;
import com.garvevo.mobilesdk.publisher.view.AdViewListener;
import com.garvevo.mobilesdk.publisher.view.GarvevoBannerView;

import adserver.LocalAdServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ViewCountTest
{

    /**
     * Built and set up when the test instance is created, and JUnit creates one instance per test,
     * so every test gets a fresh activity.
     */
    private final ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
    private LocalAdServer adServer;

    @After
    public void tearDown()
    {
        activity.destroy();
        // Every test here assigns adServer before starting a banner, which this call relies on.
        adServer.stop();
    }

    @Test
    public void aLoadedAdCallsItsViewCountUrl() throws Exception
    {
        adServer = new LocalAdServer(0, 60);
        finishLoading(startBanner(activity.get(), adServer.getPort(), "count_online", new AdViewListener()), null);
        await(() -> adServer.getTrackingCalls().contains("/adcount?deliveryID=local-1"));
    }

    @Test
    public void aViewCountMadeOfflineIsStoredAndSentOnceTheNetworkIsBack() throws Exception
    {
        adServer = new LocalAdServer(0, 60);
        String viewCount = "http://127.0.0.1:" + adServer.getPort() + "/adcount?deliveryID=local-1";
        GarvevoBannerView banner = startBanner(activity.get(), adServer.getPort(), "count_offline", new AdViewListener());
        // Waiting for the page before going offline means the ad request has already been
        // answered, so only the view count sent when loading finishes meets the lost connection.
        awaitPage(banner, null);
        setConnected(activity.get(), false);

        finishLoading(banner, null);
        // Right after finishLoading the view must already be in the repository and the server must
        // not have seen any tracking call.
        assertTrue(isStored(viewCount) && adServer.getTrackingCalls().isEmpty());
        setConnected(activity.get(), true);
        // Reconnecting must both deliver the stored view to the server and remove it from the
        // repository.
        await(() -> adServer.getTrackingCalls().contains("/adcount?deliveryID=local-1") && !isStored(viewCount));
    }

    @Test
    public void aViewCountThatFailsWhileOnlineIsStored() throws Exception
    {
        adServer = new LocalAdServer(0, 60);
        String viewCount = "http://127.0.0.1:" + adServer.getPort() + "/adcount?deliveryID=local-1";
        GarvevoBannerView banner = startBanner(activity.get(), adServer.getPort(), "count_failed", new AdViewListener());
        awaitPage(banner, null);
        // Stopping the server after the page has loaded leaves the device online but makes the
        // view-count call fail, and that failure must also end in a stored event.
        adServer.stop();

        finishLoading(banner, null);
        await(() -> isStored(viewCount));
    }

    /**
     * True only when the repository holds an event of type VIEW for exactly this URL; an event
     * with the same URL but another type does not count.
     */
    private static boolean isStored(String url)
    {
        try
        {
            for (OfflineEvent event : PersistenceClient.getOfflineEventRepository().getAllEvents())
            {
                if (event.getUrl().equals(url) && event.getType() == OfflineEventType.VIEW)
                {
                    return true;
                }
            }
        }
        catch (SdkException e)
        {
            // A repository error becomes a test failure instead of a false answer.
            throw new AssertionError(e);
        }
        return false;
    }
}
