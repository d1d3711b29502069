/*
 * A recording WebView shadow keeps every script the SDK evaluates in an ad's web view, and
 * received joins them so tests can wait for expected fragments. Each test changes the device
 * through Robolectric shadows and broadcasts (sensors, display rotation, connectivity, screen,
 * location), then checks the scripts that reach the creative or the requests in the LocalAdServer
 * log. Process-wide settings changed by a test, the Publisher location source and the flag files,
 * are restored in finally blocks so later tests start from the same state.
 */
package com.garvevo.mobilesdk.publisher.view;

import static com.garvevo.mobilesdk.publisher.view.BannerTestSupport.await;
import static com.garvevo.mobilesdk.publisher.view.BannerTestSupport.finishLoading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.Surface;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.garvevo.mobilesdk.publisher.LocationSource;
import com.garvevo.mobilesdk.publisher.Publisher;
import com.garvevo.mobilesdk.publisher.config.AdRequestConfig;
import com.garvevo.mobilesdk.publisher.persistence.FlagStore;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;
import com.garvevo.mobilesdk.publisher.view.webad.RichMediaWebView;
import com.garvevo.mobilesdk.publisher.view.webad.DebugButton;

import adserver.LocalAdServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWebView;

/**
 * A rich-media creative hears its state and the device's changes through the bridge; the banner
 * pauses with the screen and the network; location and the debug flags reach the ad server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RichMediaBannerTest.ShadowRecordingWebView.class)
public class RichMediaBannerTest extends BannerTestBase
{

    /**
     * Keeps every script the SDK hands to a web view, which is what its creative receives.
     */
    @Implements(WebView.class)
    public static class ShadowRecordingWebView extends ShadowWebView
    {
        /**
         * The SDK adds scripts while the test thread reads them through toString; a copy-on-write
         * list lets those reads iterate a snapshot without a concurrent modification error.
         */
        final List<String> scripts = new CopyOnWriteArrayList<String>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback)
        {
            scripts.add(script);
            // Calling through keeps the shadow's own handling of the script and its callback.
            super.evaluateJavascript(script, callback);
        }
    }

    @Test
    public void creativeReceivesItsStateAndEachChange() throws Exception
    {
        SensorManager sensors = (SensorManager) activity.get().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // Both sensors must exist for the SDK to derive a heading from gravity and the magnetic
        // field.
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        adServer = new LocalAdServer(0, 60);
        adServer.setAdType("rich");
        GarvevoBannerView banner = startBanner(adServer.getPort());
        // The first seven characters of the URL returned by finishLoading are dropped to leave a
        // file path, and the page written there is read back.
        String page = new String(Files.readAllBytes(new File(finishLoading(banner, null).substring(7)).toPath()));
        assertTrue(page, page.contains("window.ormmaview.addEventListener('change'"));
        await(() -> successes.get() == 1);
        RichMediaWebView ad = (RichMediaWebView) banner.controller.getCurrentAd();
        // Waiting for the keyboard event means the opening burst of state scripts has been sent
        // before the order check.
        await(() -> received(ad).contains("fireChangeEvent({ keyboardState : false })"));
        String loaded = received(ad);
        // With (?s) the dots also cross newlines; the pattern fixes the order: full state, ready,
        // not viewable, default position, then viewable.
        assertTrue(loaded, loaded.matches("(?s).*\\{ state : 'default', network : 'cell', size : \\{ .*orientation : 0, "
                + "supports : \\[ 'level-1'.*\\{ready:''}.*viewable : false.*defaultPosition.*viewable : true.*"));

        // A display rotation of 90 reaches the creative as orientation 270.
        shadowOf(activity.get().getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        // The configuration broadcast is what makes the SDK re-read the rotation.
        activity.get().sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        await(() -> received(ad).contains("fireChangeEvent({ orientation : 270, screenSize"));
        setConnected(false);
        await(() -> received(ad).contains("fireChangeEvent({ network : 'offline' })"));
        setConnected(true);
        // After reconnecting, the network is reported as wifi, not the cell it reported at load.
        await(() -> received(ad).contains("fireChangeEvent({ network : 'wifi' })"));
        // Gravity along z and a field with y and z parts give the SDK the two readings it needs
        // for the heading event.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, 9.81f}).build());
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(magnetometer, new float[] {0, 20, -40}).build());
        await(() -> received(ad).contains("fireChangeEvent({ heading : "));
    }

    @Test
    public void screenNetworkAndAutoHidePauseTheBanner() throws Exception
    {
        adServer = new LocalAdServer(0, 1);
        GarvevoBannerView banner = startBanner(adServer.getPort());
        finishLoading(banner, null);
        await(() -> successes.get() == 1);

        activity.get().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // While the screen is off, 2.5 seconds pass without a new request.
        pass(2500);
        assertEquals(1, adServer.getAdRequests().size());
        activity.get().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        await(() -> adServer.getAdRequests().size() == 2);
        // The new ad replaces the current one, which is passed so the load that completes is the
        // new one.
        finishLoading(banner, banner.controller.getCurrentAd());
        await(() -> successes.get() == 2);

        setConnected(false);
        // Offline pauses the banner the same way: the request count stays at two.
        pass(2500);
        assertEquals(2, adServer.getAdRequests().size());
        setConnected(true);
        // Reconnecting resumes the banner, which sends its next request.
        await(() -> adServer.getAdRequests().size() == 3);

        AdRequestConfig autoHide = new AdRequestConfig();
        autoHide.setAutoHideEnabled(true);
        GarvevoBannerView hiding = startBanner(adServer.getPort(), autoHide);
        finishLoading(hiding, null);
        await(() -> successes.get() == 3);
        assertEquals(View.VISIBLE, hiding.getVisibility());
        // With auto-hide on, the banner is visible once loaded and later hides without any further
        // action.
        await(() -> hiding.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void locationGoesWithRequestsAndToTheCreativeUnlessOff() throws Exception
    {
        Context context = activity.get();
        PackageInfo app = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        // The location permission is appended to the app's requested permissions; without it the
        // SDK would have no location to send at all.
        app.requestedPermissions = Arrays.copyOf(app.requestedPermissions, app.requestedPermissions.length + 1);
        app.requestedPermissions[app.requestedPermissions.length - 1] = Manifest.permission.ACCESS_COARSE_LOCATION;
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(location(48.1372, 11.5756));
        adServer = new LocalAdServer(0, 1);
        adServer.setAdType("ormma");
        // With the source at NONE, location must appear in neither the requests nor the scripts.
        Publisher.setLocationSource(LocationSource.NONE);
        try
        {
            GarvevoBannerView banner = startBanner(adServer.getPort());
            finishLoading(banner, null);
            // The location moves only after the second request, so both requests so far were made
            // under NONE.
            await(() -> adServer.getAdRequests().size() == 2);
            shadowOf(locations).simulateLocation(location(48.2, 11.6));
            finishLoading(banner, banner.controller.getCurrentAd());
            await(() -> successes.get() == 2);
            assertFalse(adServer.getAdRequests().toString(), adServer.getAdRequests().toString().contains(";lat="));
            assertFalse(received((RichMediaWebView) banner.controller.getCurrentAd()).contains("location : "));

            Publisher.setLocationSource(LocationSource.SDK);
            // Switching back to SDK brings a third request, which carries the location last
            // simulated, 48.2 and 11.6.
            await(() -> adServer.getAdRequests().size() == 3);
            String request = adServer.getAdRequests().get(2);
            assertTrue(request, request.contains(";lat=48.2;long=11.6;"));
            RichMediaWebView ad = (RichMediaWebView) banner.controller.getCurrentAd();
            // A location simulated before the SDK registers its listener would never reach the
            // creative.
            await(() -> !shadowOf(locations).getLocationUpdateListeners().isEmpty());
            shadowOf(locations).simulateLocation(location(48.3, 11.7));
            // acc: 5.0 comes from the accuracy that location sets.
            await(() -> received(ad).contains("fireChangeEvent({ location : { lat: 48.3, lon: 11.7, acc: 5.0 } })"));
        }
        finally
        {
            // The source is left at SDK whatever the test's outcome, so later tests run with the
            // same setting.
            Publisher.setLocationSource(LocationSource.SDK);
        }
    }

    @Test
    public void debugAndLiveTestFlagsReachTheServerAndTheDebugButton() throws Exception
    {
        // The flag files lie in the flags folder of the external storage that the FlagStore saw when
        // the SDK connected first: a Robolectric temporary folder, read here from the store.
        PersistenceClient.connect(activity.get().getApplicationContext());
        // The flag folder sits in a private field of the store, so reflection reads it.
        Field folder = FlagStore.class.getDeclaredField("flagsDirectory");
        folder.setAccessible(true);
        File flags = new File((String) folder.get(PersistenceClient.getFlagStore()));
        File debugFlag = new File(flags, "debug_mode_flag.txt");
        File liveTestFlag = new File(flags, "live_test_flag.txt");
        flags.mkdirs();
        Files.write(debugFlag.toPath(), new byte[] {1});
        Files.write(liveTestFlag.toPath(), new byte[] {1});
        try
        {
            adServer = new LocalAdServer(0, 60);
            GarvevoBannerView banner = startBanner(adServer.getPort());
            finishLoading(banner, null);
            await(() -> successes.get() == 1);
            String request = adServer.getAdRequests().get(0);
            // The live-test flag adds kvmlivetest=1 after the tag type, at the end of the request.
            assertTrue(request, request.endsWith(";tagType=banner;kvmlivetest=1"));
            RichMediaWebView ad = (RichMediaWebView) banner.controller.getCurrentAd();
            // The debug button is taken as the web view's last child.
            DebugButton button = (DebugButton) ad.getChildAt(ad.getChildCount() - 1);
            button.performClick();
            assertEquals("Delivery local-1: Network 1234, subnetwork 5",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        finally
        {
            // Removing the flags keeps later tests out of debug and live-test mode.
            debugFlag.delete();
            liveTestFlag.delete();
        }
    }

    private static Location location(double latitude, double longitude)
    {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The accuracy of 5 is what the creative later receives as acc: 5.0.
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * The scripts the SDK has handed to the ad's web view so far.
     */
    private static String received(RichMediaWebView ad)
    {
        // Because of the class's Config annotation, the shadow behind every WebView is a
        // ShadowRecordingWebView.
        return ((ShadowRecordingWebView) Shadow.extract(ad)).scripts.toString();
    }

    private static void pass(long millis)
    {
        long until = System.currentTimeMillis() + millis;
        // Uses await to let the given wall-clock time pass, while the test checks that nothing
        // happens in the meantime.
        await(() -> System.currentTimeMillis() > until);
    }
}
