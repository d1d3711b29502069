/*
 * Robolectric tests of the ad SDK's offline cache against local HTTP servers. One banner run
 * stores ads with their image, shows a stored ad with the network off, and then has the cleaner
 * delete the expired ones. Further tests check where the cache folder goes without external
 * storage, which appcache manifest entries are collected, the upgrade of a version-3 cache.db, and
 * downloads after refused resources. stored and copyOf read cache.db through PersistenceClient's
 * repositories, so the assertions see what the SDK persisted.
 */
package com.garvevo.mobilesdk.publisher.cache;

import static com.garvevo.mobilesdk.publisher.view.BannerTestSupport.await;
import static com.garvevo.mobilesdk.publisher.view.BannerTestSupport.finishLoading;
import static com.garvevo.mobilesdk.publisher.view.BannerTestSupport.setConnected;
import static com.garvevo.mobilesdk.publisher.view.BannerTestSupport.startBanner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebResourceResponse;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.exceptions.SdkException;
import com.garvevo.mobilesdk.publisher.bridge.content.AdContentLoader;
import com.garvevo.mobilesdk.publisher.config.AdRequestConfig;
import com.garvevo.mobilesdk.publisher.display.model.AdType;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.Resource;
import com.garvevo.mobilesdk.publisher.mediation.fetch.http.HttpException;
import com.garvevo.mobilesdk.publisher.mediation.fetch.http.HttpRequester;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;
import com.garvevo.mobilesdk.publisher.storage.CacheDatabase;
import com.garvevo.mobilesdk.publisher.view.AdViewListener;
import com.garvevo.mobilesdk.publisher.view.GarvevoBannerView;
import com.garvevo.mobilesdk.publisher.view.webad.RichMediaWebView;

import adserver.LocalAdServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdCacheTest
{

    /**
     * JUnit makes a fresh instance for each test, so each test gets its own set-up activity, which
     * tearDown destroys.
     */
    private final ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
    private final Context context = activity.get();
    /**
     * Left null by tests that start no ad server, hence the check in tearDown.
     */
    private LocalAdServer adServer;

    @After
    public void tearDown()
    {
        activity.destroy();
        if (adServer != null)
        {
            adServer.stop();
        }
    }

    @Test
    public void storesCacheableAdsWithTheirImageShowsOneOfflineAndCleansAwayTheExpired() throws Exception
    {
        // Mounted, because stored() counts only ads under the external cache folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        adServer = new LocalAdServer(0, 1);
        // Epoch seconds, two seconds from now; the cleaner step below waits until this has passed.
        long expiry = System.currentTimeMillis() / 1000 + 2;
        adServer.setCaching(2, expiry);
        String image = "http://127.0.0.1:" + adServer.getPort() + "/adimage.svg";
        GarvevoBannerView banner = startBanner(activity.get(), adServer.getPort(), "cache_test", new AdViewListener());

        // The first ad is taken from the cache as soon as it is stored, and two more are stored ahead.
        await(() -> adServer.getAdRequests().size() == 3 && stored().size() == 2 && copyOf(image, stored().get(1)) != null);
        for (AdResponse ad : stored())
        {
            // Here the impression URL serves as the ad's folder: it holds ad.html and the ad's
            // copies of its resources.
            assertTrue(new File(ad.getImpressionUrl(), "ad.html").isFile());
            String copy = copyOf(image, ad);
            assertTrue(copy, copy.startsWith(ad.getImpressionUrl()) && read(copy).contains("<svg"));
        }
        setConnected(context, false);
        assertTrue(finishLoading(banner, null).startsWith("file://" + CachePaths.getCacheDirectory(context, true) + "/"));

        // The next one, with the network gone.
        await(() -> banner.getChild() != null);
        // Kept to tell when the banner swaps in a different child.
        Object firstAd = banner.getChild();
        String offlinePage = finishLoading(banner, firstAd);
        await(() -> banner.getChildCount() == 1 && banner.getChild() != firstAd);
        RichMediaWebView shown = (RichMediaWebView) banner.getChild();
        assertEquals(offlinePage, shown.getAd().getClickTrackingUrl());
        // The shown ad's WebViewClient answers a request for the remote image with the cached
        // copy.
        WebResourceResponse cached = shadowOf(shown).getWebViewClient().shouldInterceptRequest(shown, image);
        assertTrue(new String(cached.getData().readAllBytes(), StandardCharsets.UTF_8).contains("<svg"));
        // Still three requests: showing the stored ad asked the server for nothing.
        assertEquals(3, adServer.getAdRequests().size());
        // The stored ad that was not shown, whose folder the cleaner later removes.
        AdResponse left = stored().get(0);

        // expiry is in seconds, hence the factor of 1000.
        await(() -> System.currentTimeMillis() > expiry * 1000);
        new CacheCleanerTask(context, new WeakReference<Context>(context)).execute();
        assertTrue(stored().isEmpty());
        // The expired ad's folder is deleted, while the folder of the ad on screen is kept.
        assertFalse(new File(left.getImpressionUrl()).exists());
        assertTrue(new File(shown.getAd().getImpressionUrl()).exists());
    }

    @Test
    public void withoutExternalStorageTheCacheIsInTheAppsOwnFolderUntilMediaIsMounted() throws Exception
    {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        String folder = CachePaths.createCacheDirectory(context, false, 7);
        assertTrue(folder, new File(folder).isDirectory() && folder.startsWith(context.getCacheDir().getPath() + "/"));

        MonitorManager monitors = new MonitorManager(context);
        assertFalse(monitors.getExternalStorageMonitor().isWritable());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The broadcast is what tells the monitor about the new state; idling the main looper
        // delivers it before the check.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///sdcard")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(monitors.getExternalStorageMonitor().isWritable());
        monitors.stop();
    }

    @Test
    public void anAdsManifestGivesTheEntriesOfItsCacheSectionOnly() throws Exception
    {
        // Port 0 lets the JDK server pick a free port.
        HttpServer assets = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // logo.png sits in the implicit CACHE section before any header and font.woff sits under
        // CACHE:, while the * under NETWORK: and the # line are not cache entries.
        byte[] manifest = "CACHE MANIFEST\n# v1\n\nlogo.png\nNETWORK:\n*\nCACHE:\nhttp://cdn.test/font.woff\n"
                .getBytes(StandardCharsets.UTF_8);
        assets.createContext("/ad.appcache", exchange -> {
            exchange.sendResponseHeaders(200, manifest.length);
            exchange.getResponseBody().write(manifest);
            exchange.close();
        });
        assets.start();
        String base = "http://127.0.0.1:" + assets.getAddress().getPort();
        AdResponse ad = new AdResponse();
        ad.setAdType(AdType.GARVEVO_RICH);
        ad.setAdSnippet("<script>show()</script>");
        // Only the server base is given; the loader has to request /ad.appcache under it and
        // resolve logo.png against it.
        ad.setManifestUrl(base);
        // Writing the ad HTML is the step that reads the manifest and fills the ad's extra URLs.
        new AdContentLoader(new AdRequestConfig(), context).writeAdHtml(context, ad, context.getCacheDir().getPath());
        assets.stop(0);
        // Entries come in manifest order, with the relative one made absolute.
        assertEquals(Arrays.asList(base + "/logo.png", "http://cdn.test/font.woff"), ad.getExtraUrls());
    }

    @Test
    public void aVersion3CacheDatabaseIsUpgradedToTheCurrentTablesAndCloses()
    {
        // Builds the version-3 layout by hand, with only the columns this test needs plus the old
        // index.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("cache.db"), null);
        old.execSQL("CREATE TABLE cache (_id INTEGER PRIMARY KEY AUTOINCREMENT, placement_ID TEXT);");
        old.execSQL("CREATE TABLE ads (_id INTEGER PRIMARY KEY AUTOINCREMENT, cache_id INTEGER);");
        old.execSQL("CREATE TABLE offline_events (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT);");
        old.execSQL("CREATE TABLE resource (_id INTEGER PRIMARY KEY AUTOINCREMENT, orginal_url TEXT);");
        old.execSQL("CREATE INDEX RESOURCE_INDEX ON resource (orginal_url);");
        old.setVersion(3);
        old.close();

        CacheDatabase helper = new CacheDatabase(context);
        SQLiteDatabase database = helper.getWritableDatabase();
        // The query throws unless the upgrade added both columns; closing the cursor is all that
        // is needed.
        database.rawQuery("SELECT metadata_signals, ad_debug_value FROM ads", null).close();
        // The index created on the old table still exists after the upgrade.
        assertEquals(1, DatabaseUtils.queryNumEntries(database, "sqlite_master", "name = 'RESOURCE_INDEX'"));
        helper.close();
        // Closing the helper closes the database it handed out.
        assertFalse(database.isOpen());
    }

    @Test
    public void resourcesTheServerRefusesLeaveNoConnectionTakenFromTheNextDownload() throws Exception
    {
        adServer = new LocalAdServer(0, 1);
        String base = "http://127.0.0.1:" + adServer.getPort();
        HttpRequester requester = new HttpRequester();
        // Two refused downloads in a row; each must throw HttpException rather than save a file.
        for (int i = 0; i < 2; i++)
        {
            try
            {
                requester.downloadFile(base + "/missing.svg", context.getCacheDir().getPath());
                fail("a refused resource is saved");
            }
            catch (HttpException expected)
            {
            }
        }
        // A later download must still get the real image after the refusals.
        assertTrue(read(requester.downloadFile(base + "/adimage.svg", context.getCacheDir().getPath())).contains("<svg"));
    }

    // This test's ads in cache.db: those whose folder is under this test's external storage.
    private List<AdResponse> stored()
    {
        List<AdResponse> ads = new ArrayList<AdResponse>();
        try
        {
            for (AdResponse ad : PersistenceClient.getAdRepository().getAllAds())
            {
                if (ad.getImpressionUrl().startsWith(CachePaths.getCacheDirectory(context, true)))
                {
                    ads.add(ad);
                }
            }
        }
        catch (SdkException e)
        {
            // Rethrown unchecked, so stored() fits inside the lambdas passed to await.
            throw new AssertionError(e);
        }
        return ads;
    }

    // The local file of the ad's copy of the URL, null until it is downloaded.
    private static String copyOf(String url, AdResponse ad)
    {
        try
        {
            Resource resource = PersistenceClient.getResourceRepository().findResource(ad, url);
            return resource == null ? null : resource.getLocalFile();
        }
        catch (SdkException e)
        {
            throw new AssertionError(e);
        }
    }

    private static String read(String path) throws Exception
    {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }
}
