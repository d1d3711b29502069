/*
 * Checks what CopaApplication set up at start for push, analytics and crash reporting. Robolectric
 * creates the application before each test, so that setup has already run. Private library state
 * is read by reflection, through Fields.field for instance fields and staticField for static ones.
 * The push test saves a language and then broadcasts a notification opening. The analytics test
 * sets Google Analytics to dry run and polls Robolectric's captured log for the hit lines, because
 * dry-run hits are logged but not sent.
 */
package com.sydatia.mobile.copa2015;

import static com.sydatia.mobile.copa2015.Fields.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.comscore.analytics.comScore;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.sydatia.mobile.copa2015.ads.garvevo.AdPlacement;
import com.sydatia.mobile.copa2015.application.CopaApplication;
import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.impl.PreferencesStore;
import com.sydatia.mobile.copa2015.application.thirdparty.reporting.AirshipIntentReceiver;
import com.sydatia.mobile.copa2015.language.Language;
import com.sydatia.mobile.copa2015.language.LanguageOption;
import com.sydatia.mobile.copa2015.ui.home.HomeActivity;
import com.sydatia.mobile.copa2015.ui.webbrowser.WebBrowserActivity;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushNotificationBuilder;

import io.fabric.sdk.android.Fabric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Push, analytics and crash reporting as CopaApplication's Lifecycle joins them at start. The
 * stand-ins' state is read by reflection; Google Analytics is the real library in dry-run mode,
 * whose hits show in the log.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyServicesTest {

    @Test
    public void pushTakesOffAndANotificationOpensHomeInTheSavedLanguage() throws Exception {
        // UAirship keeps the application in a static field, and assertSame requires that exact
        // object.
        assertSame(app(), staticField(UAirship.class, "application"));
        PushManager push = PushManager.shared();
        assertEquals(AirshipIntentReceiver.class, field(push, "intentReceiver"));
        assertTrue((Boolean) field(push, "pushEnabled"));
        // The configured builder makes a notification from an empty extras map without posting it,
        // so its icons can be checked directly.
        Notification notification = ((PushNotificationBuilder) field(push, "notificationBuilder"))
                .buildNotification("Goal!", Collections.<String, String>emptyMap());
        assertEquals(R.drawable.logo_white_status_bar, notification.icon);
        // contentView is a RemoteViews. Applying it to a real view hierarchy is how its large icon
        // becomes readable.
        ImageView logo = (ImageView) notification.contentView.apply(app(), null).findViewById(android.R.id.icon);
        assertEquals(R.drawable.logo_white, shadowOf(logo.getDrawable()).getCreatedFromResId());

        // Portuguese is saved before the broadcast so that handling the opening can read it.
        new PreferencesStore(app()).setLanguage(new LanguageOption(Language.PORTUGAL));
        app().sendBroadcast(new Intent("com.urbanairship.push.NOTIFICATION_OPENED"));
        // Delivers the broadcast queued on the main looper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // Opening the notification also switched the default Locale and replaced the push tags
        // with the single tag "pt".
        assertEquals("pt", Locale.getDefault().getLanguage());
        assertEquals(Collections.singleton("pt"), field(push, "tags"));
    }

    @Test
    public void screensAndPageLoadsReachAnalyticsAndComScore() throws Exception {
        // Dry run makes Google Analytics log each hit under the tag "GAv4" instead of sending it,
        // and awaitHit reads that log.
        GoogleAnalytics.getInstance(app()).setDryRun(true);
        assertEquals("Copa 2015", staticField(comScore.class, "appName"));
        assertSame(app(), staticField(comScore.class, "appContext"));

        ActivityController<WebBrowserActivity> web = openWebPage();
        // comScore's static foreground flag is set once the activity resumes, and pause() below
        // clears it.
        assertTrue((Boolean) staticField(comScore.class, "inForeground"));
        // The shadow WebView loads no pages, so the client's callback is called directly with the
        // URL.
        webClient(web).onPageFinished(web.get().findViewById(R.id.web_view), "http://127.0.0.1/");
        // The screen view and the page-load event are separate hits, so each awaitHit call needs
        // all of its parameters in one log line.
        awaitHit("t=screenview", "cd=Copa 2015 Android News Web");
        awaitHit("t=event", "ec=UI Action", "ea=Web Page Load");
        web.pause();
        assertFalse((Boolean) staticField(comScore.class, "inForeground"));
    }

    @Test
    public void crashReportingStartsWithTheLanguageKeyAndGetsLoggedErrors() throws Exception {
        // These lists are static, so they may still hold entries from earlier tests. Clearing them
        // makes get(0) below refer to this test's error.
        for (String name : new String[] {"messages", "exceptions"}) {
            ((Collection<?>) staticField(Crashlytics.class, name)).clear();
        }
        // Fabric's static instance holds the application context, and Crashlytics is its first
        // kit.
        Fabric fabric = (Fabric) staticField(Fabric.class, "instance");
        assertSame(app(), field(fabric, "context"));
        assertTrue(((List<?>) field(fabric, "kits")).get(0) instanceof Crashlytics);

        // No language is saved yet, so the screen's ads log that none could be loaded.
        ActivityController<WebBrowserActivity> web = openWebPage();
        // Calls the client directly with error code -2, a description and the failing URL; that
        // URL becomes the logged exception's message.
        webClient(web).onReceivedError(web.get().findViewById(R.id.web_view), -2, "offline", "http://127.0.0.1/down");
        // Setting the language through the activity's own LanguageController is what puts the
        // "Language" key, "es", into Crashlytics.
        Fields.<LanguageController>field(web.get(), "languageController").setLanguage(Language.SPANISH);

        assertTrue(((List<?>) staticField(Crashlytics.class, "messages")).contains("Cannot load preferred language."));
        assertEquals("http://127.0.0.1/down", ((List<Throwable>) staticField(Crashlytics.class, "exceptions")).get(0).getMessage());
        assertEquals("es", ((Map<?, ?>) staticField(Crashlytics.class, "keys")).get("Language"));
    }

    private static ActivityController<WebBrowserActivity> openWebPage() {
        // The intent carries the URL, the title string, the analytics screen string and the ad
        // placement.
        Intent intent = WebBrowserActivity.createIntent(app(), "http://127.0.0.1/", R.string.section_title_news,
                R.string.analytics_screen_news_web, AdPlacement.HOMEPAGE);
        return Robolectric.buildActivity(WebBrowserActivity.class, intent).setup();
    }

    private static WebViewClient webClient(ActivityController<WebBrowserActivity> web) {
        // The shadow exposes the WebViewClient that the activity installed, so tests can drive its
        // callbacks.
        return shadowOf((WebView) web.get().findViewById(R.id.web_view)).getWebViewClient();
    }

    /** Waits (5 s at most) for a dry-run hit that Google Analytics logs with all the given parameters. */
    private static void awaitHit(String... params) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 seconds. Each round rescans the whole log for the
        // tag, including lines from earlier hits.
        for (int i = 0; i < 500; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
                // A line matches only when it is a dry-run hit and contains every parameter. The
                // &= keeps a single missing parameter from being masked by the others.
                boolean all = item.msg.startsWith("Dry run enabled. Would have sent hit:");
                for (String param : params) {
                    all &= item.msg.contains(param);
                }
                if (all) {
                    return;
                }
            }
            Thread.sleep(10);
        }
        fail("no hit with " + String.join(", ", params));
    }

    private static CopaApplication app() {
        return (CopaApplication) RuntimeEnvironment.getApplication();
    }

    private static Object staticField(Class<?> type, String name) throws Exception {
        // getDeclaredField finds only fields declared on that exact class, not inherited ones.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
