/*
 * Starts the app the way the launcher would, by resolving the manifest's MAIN/LAUNCHER activity
 * instead of naming it. It then follows each activity the app starts and builds the next screen
 * from the recorded intent. The StandIns rule runs the feed server and fixes the device clock, and
 * the chosen instant decides whether the splash leads to the winner's screen or to the welcome
 * series. Saved preferences carry over within a test, so a second launch sees what the first one
 * stored.
 */
package com.sydatia.mobile.copa2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sydatia.mobile.copa2015.application.impl.PreferencesStore;
import com.sydatia.mobile.copa2015.language.Language;
import com.sydatia.mobile.copa2015.ui.home.HomeActivity;
import com.sydatia.mobile.copa2015.ui.posttournament.PostTournamentActivity;
import com.sydatia.mobile.copa2015.ui.welcome.WelcomeSeriesActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The start as the manifest joins it: the launcher activity, and each screen it leads to, against
 * the feed stand-in on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void afterTheTournamentTheSplashOpensTheWinner() throws Exception {
        // At this instant, with the offset -03:00, the splash routes to PostTournamentActivity.
        standIns.feeds("2015-07-07T12:00-03:00");
        Activity splash = launch();
        Activity winner = next(PostTournamentActivity.class);
        assertEquals("Congratulations, Chile!", text(winner, R.id.winner_title));
        // The splash finishes itself once it has handed over to the next screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchShowsTheWelcomeInTheChosenLanguage() throws Exception {
        // At an earlier instant with nothing saved yet, the launch leads to the welcome series.
        standIns.feeds("2015-06-20T12:00-03:00");
        launch();
        Activity welcome = next(WelcomeSeriesActivity.class);
        assertEquals("Choose your language", text(welcome, R.id.welcome_series_title));

        // Choosing Spanish saves the choice, opens a new welcome screen with the translated title
        // and finishes the old one.
        welcome.findViewById(R.id.welcome_series_select_spanish).performClick();
        assertEquals("Elige tu idioma", text(next(WelcomeSeriesActivity.class), R.id.welcome_series_title));
        assertTrue(welcome.isFinishing());
        assertEquals(Language.SPANISH, new PreferencesStore(welcome).getLanguage());
    }

    @Test
    public void theWelcomeLeadsHomeOnceAndTheNextStartGoesHome() throws Exception {
        standIns.feeds("2015-06-20T12:00-03:00");
        launch();
        Activity welcome = next(WelcomeSeriesActivity.class);
        welcome.findViewById(R.id.welcome_series_next_button).performClick();
        // The next button moves the pager from page 0 to page 1.
        assertEquals(1, ((ViewPager) welcome.findViewById(R.id.content_view_pager)).getCurrentItem());

        welcome.findViewById(R.id.welcome_series_continue_button).performClick();
        next(HomeActivity.class);
        assertTrue(welcome.isFinishing());

        // The second launch in the same test goes straight home, so the continue step must have
        // stored that the welcome series was done.
        launch();
        next(HomeActivity.class);
    }

    @Test
    public void everyLayoutInflates() {
        Context context = RuntimeEnvironment.getApplication();
        // Reads file names from the module's source tree, relative to the working directory the
        // tests run in. An unknown name gives id 0, and inflation then throws.
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            // With attachToRoot set to true, inflate returns the FrameLayout parent, so a failure
            // shows up as an exception. The name in the message identifies the failing file.
            assertNotNull(name, LayoutInflater.from(context).inflate(id, new FrameLayout(context), true));
        }
    }

    /** Starts the manifest's launcher activity, as the home screen does. */
    private static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setPackage limits resolution to this app, so the manifest's launcher activity is the one
        // found.
        String launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo.name;
        // setClassName makes the intent explicit, so the activity is built with exactly the intent
        // a launcher would deliver.
        return Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main.setClassName(RuntimeEnvironment.getApplication(), launcher)).setup().get();
    }

    /** Waits for the activity the app starts next, checks its type and opens it. */
    private static <T extends Activity> T next(Class<T> expected) throws Exception {
        Intent intent = null;
        // Tries up to 500 times, about 5 seconds, sleeping before each main-looper idle so that
        // work on other threads can post its start.
        for (int i = 0; i < 500 && intent == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The checked intent is built and set up as the next screen, so callers can read its views
        // at once.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
