/*
 * Drives the settings screen, the winner's screen and NavigationImpl's routes to other apps under
 * Robolectric, judging each step by the intent the application records as started. Package
 * installs are set up on the ShadowPackageManager through installGoal and install before the code
 * under test looks them up. next() runs queued main-looper work and then polls, because some
 * starts only come after background work. The StandIns rule gives the winner's test its feed and
 * ad servers, and it resets the clock and system properties after every test.
 */
package com.sydatia.mobile.copa2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.LocalAdServer;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydatia.mobile.copa2015.application.impl.PreferencesStore;
import com.sydatia.mobile.copa2015.language.Language;
import com.sydatia.mobile.copa2015.language.LanguageOption;
import com.sydatia.mobile.copa2015.navigation.ActivityLauncher;
import com.sydatia.mobile.copa2015.navigation.NavigationImpl;
import com.sydatia.mobile.copa2015.ui.home.HomeActivity;
import com.sydatia.mobile.copa2015.ui.posttournament.PostTournamentActivity;
import com.sydatia.mobile.copa2015.ui.settings.SettingsActivity;
import com.sydatia.mobile.copa2015.ui.splash.SplashActivity;
import com.sydatia.mobile.copa2015.ui.webbrowser.WebBrowserActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

/**
 * Settings, the winner's screen and the ways out to the Goal and social apps, whose installs are
 * ShadowPackageManager's.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndGoalTest {

    /**
     * Its after() stops whatever servers a test started and clears the URLs the app was given, so
     * no test reaches a server that another test left behind.
     */
    @Rule
    public final StandIns standIns = new StandIns();

    /**
     * A bare activity is set up for each test instance and serves only as the Context for
     * PreferencesStore, NavigationImpl and the package-manager shadow. It is not a screen under
     * test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void settingsSwitchesLanguageOpensPagesAndGoalAndGoesBackHome() throws Exception {
        // Registered before SettingsActivity opens, so the banner tap further down has a
        // launchable activity to resolve.
        installGoal();
        SettingsActivity settings = open(SettingsActivity.createIntent(activity), SettingsActivity.class);
        ViewGroup menu = (ViewGroup) settings.findViewById(R.id.menu_container);
        ViewGroup languages = (ViewGroup) menu.findViewById(R.id.settings_menu_subitems_container);
        // The container has seven direct rows: index 0 is the language row and index 6 the terms
        // row. The language choices sit in their own nested container, which is found by its own
        // id.
        assertEquals(7, menu.getChildCount());
        assertEquals("Language", label(menu.getChildAt(0)).getText().toString());
        assertEquals("English", label(languages.getChildAt(0)).getText().toString());
        // The tick shows only on the language in use, which is English (row 0) here. The other
        // rows are INVISIBLE rather than GONE, so they keep their space.
        assertEquals(View.VISIBLE, languages.getChildAt(0).findViewById(R.id.menu_item_icon).getVisibility());
        assertEquals(View.INVISIBLE, languages.getChildAt(2).findViewById(R.id.menu_item_icon).getVisibility());
        assertEquals("Terms of service", label(menu.getChildAt(6)).getText().toString());
        // The app's typefaces: the info rows' light face, the ticked language's medium one.
        assertNotNull(label(menu.getChildAt(1)).getTypeface());
        // assertSame compares identity, so this passes only when both labels hold one shared
        // Typeface object.
        assertSame(label(menu.getChildAt(1)).getTypeface(), label(languages.getChildAt(1)).getTypeface());
        assertNotNull(label(languages.getChildAt(0)).getTypeface());
        assertNotSame(label(menu.getChildAt(1)).getTypeface(), label(languages.getChildAt(0)).getTypeface());

        // Tapping the language already in use must start nothing. The shadow is read directly here
        // because next() would wait about 5 seconds and then fail on null.
        languages.getChildAt(0).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        menu.getChildAt(3).performClick();
        // The language is still English, so the page URL carries the English path.
        assertEquals("http://www.goal.example/en/about", next(WebBrowserActivity.class).getStringExtra("web.view.activity.url"));
        settings.findViewById(R.id.goal_banner).performClick();
        // next(null) skips the class check because the started component belongs to another
        // package.
        assertEquals("com.example.goal.SplashActivity", next(null).getComponent().getClassName());

        // Picking the second language starts a fresh SettingsActivity instead of relabelling the
        // rows in place. The new screen is built from that recorded intent.
        languages.getChildAt(1).performClick();
        SettingsActivity spanish = open(next(SettingsActivity.class), SettingsActivity.class);
        assertEquals("Idioma", label(((ViewGroup) spanish.findViewById(R.id.menu_container)).getChildAt(0)).getText().toString());
        // A new PreferencesStore reads the saved value, which shows the choice was persisted and
        // not just held in memory.
        assertEquals(Language.SPANISH, new PreferencesStore(activity).getLanguage());

        spanish.onBackPressed();
        // The flag is tested by masking, so any other flags the intent carries do not affect the
        // check.
        assertTrue((next(HomeActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(spanish.isFinishing());
    }

    @Test
    public void theWinnersScreenShowsTheTeamInTheSavedLanguageItsAdAndItsTwoWaysOut() throws Exception {
        // This instant makes the splash route to the winner's screen instead of the welcome series
        // or home.
        standIns.feeds("2015-07-07T15:00:00Z");
        // The ad server is asked to mark its ads for refresh every 30 seconds.
        LocalAdServer ads = standIns.ads(30);
        // Both preferences are saved before the splash runs: the language picks the Spanish texts,
        // and the first-usage flag keeps the welcome series from opening.
        new PreferencesStore(activity).setLanguage(new LanguageOption(Language.SPANISH));
        new PreferencesStore(activity).setFirstUsageDone();
        // The splash is only set up here; the screen it starts is picked up and opened by next().
        Robolectric.buildActivity(SplashActivity.class).setup();
        PostTournamentActivity winner = open(next(PostTournamentActivity.class), PostTournamentActivity.class);

        assertEquals("¡Felicitaciones, Chile!", ((TextView) winner.findViewById(R.id.winner_title)).getText().toString());
        // getCreatedFromResId reports the resource the drawable was loaded from, which pins the
        // large Chile flag.
        assertEquals(R.drawable.flag_large_chile, shadowOf(((ImageView) winner.findViewById(R.id.item_circle_view)).getDrawable()).getCreatedFromResId());
        assertEquals(winner.getResources().getColor(R.color.copa_team_bar_chile),
                ((ColorDrawable) winner.findViewById(R.id.winner_color_bar).getBackground()).getColor());
        // Polls for up to 20 seconds because the ad request is sent off the main thread. Each
        // round advances the main looper by 20 ms and also sleeps 20 ms of real time.
        for (long end = System.currentTimeMillis() + 20000; ads.getAdRequests().isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Only the prefix of the request path is checked. The failure message lists every request
        // that was seen.
        assertTrue(ads.getAdRequests().toString(), ads.getAdRequests().get(0).startsWith("/adsdk/3.0/2015.2/0/0/-1/GARVEVO;alias=banner_venues;"));

        winner.findViewById(R.id.join_goal_button).performClick();
        // The join button always opens the store's details page for the package, as a market: URI.
        assertEquals("market://details?id=com.example.goal", next(null).getDataString());
        winner.findViewById(R.id.launch_copa_app_button).performClick();
        next(HomeActivity.class);
    }

    @Test
    public void goalOpensItsVideoPlayerWhenInstalledElseTheStoreOrItsWebPage() throws Exception {
        // Only the launcher is given; the three other constructor arguments are null for these
        // routes.
        NavigationImpl navigator = new NavigationImpl(new ActivityLauncher(), null, null, null);
        installGoal();
        // With the launcher activity registered, openGoalVideo targets the package's video player
        // and passes the code in the "video_code" extra.
        navigator.openGoalVideo(activity, "v42");
        Intent video = next(null);
        assertEquals("com.example.goal.VideoPlayerActivity", video.getComponent().getClassName());
        assertEquals("v42", video.getStringExtra("video_code"));

        shadowOf(activity.getPackageManager()).deletePackage("com.example.goal");
        // checkActivities(true) makes a start fail when nothing resolves the intent. The store
        // intent therefore gets a ResolveInfo below, which proves openGoal picked a resolvable
        // fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(activity.getString(R.string.goal_google_play_url)));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        navigator.openGoal(activity);
        // Once the package is deleted, openGoal falls back to the store URL taken from the app's
        // resources.
        assertEquals(activity.getString(R.string.goal_google_play_url), next(null).getDataString());
    }

    @Test
    public void socialAppsOpenWhenInstalledAndEnabledElseTheirPageInTheBrowser() throws Exception {
        NavigationImpl navigator = new NavigationImpl(new ActivityLauncher(), null, null, null);
        // Facebook is installed and enabled, Twitter is installed but disabled, and Instagram is
        // not installed at all.
        install("com.facebook.katana", true);
        install("com.twitter.android", false);
        navigator.openFacebook(activity);
        // Only the enabled app is opened through its own URI scheme.
        assertEquals("fb://page/tournament", next(null).getDataString());
        navigator.openTwitter(activity);
        // The disabled app is treated like a missing one, so its page opens in the in-app browser.
        assertEquals("http://www.twitter.example/tournament", next(WebBrowserActivity.class).getStringExtra("web.view.activity.url"));
        navigator.openInstagram(activity);
        assertEquals("http://www.instagram.example/tournament", next(WebBrowserActivity.class).getStringExtra("web.view.activity.url"));
    }

    /**
     * Adds one activity with a MAIN/LAUNCHER filter, which is what a launch-intent lookup finds.
     * addActivityIfNotPresent keeps a second call from adding the activity twice.
     */
    private void installGoal() {
        ComponentName splash = new ComponentName("com.example.goal", "com.example.goal.SplashActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(splash);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(splash, launcher);
    }

    /**
     * Installs a package whose ApplicationInfo.enabled flag lets a test tell "installed and
     * enabled" from "installed but disabled".
     */
    private void install(String packageName, boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = enabled;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /** The activity the app started last (of this type, when one is given). */
    private static Intent next(Class<? extends Activity> expected) throws InterruptedException {
        // Runs the work already queued on the main looper first, so a start that a click posted is
        // recorded before the first read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Then tries up to 500 times, sleeping 10 ms and advancing the looper 10 ms each time,
        // about 5 seconds in all, for starts that wait on other threads.
        for (int i = 0; i < 500 && intent == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no activity started", intent);
        if (expected != null) {
            // Class names are compared as strings because the component may name a class from
            // another package that does not exist here.
            assertEquals(expected.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // setup() takes the activity built from the intent through create, start, resume and
        // visible, so its views and listeners are ready.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static TextView label(View row) {
        // Every menu row uses the same label id, so one lookup serves top-level rows and language
        // rows alike.
        return (TextView) row.findViewById(R.id.menu_item_label);
    }
}
