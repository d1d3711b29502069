package com.sydatia.mobile.copa2015.ui.home;

import static com.sydatia.mobile.copa2015.Fields.field;
import static com.sydatia.mobile.copa2015.StandIns.setClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adserver.LocalAdServer;

import com.garvevo.mobilesdk.publisher.fsm.AdController;
import com.garvevo.mobilesdk.publisher.view.webad.RichMediaWebView;
import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.StandIns;
import com.sydatia.mobile.copa2015.application.impl.PreferencesStore;
import com.sydatia.mobile.copa2015.language.Language;
import com.sydatia.mobile.copa2015.language.LanguageOption;
import com.sydatia.mobile.copa2015.ui.home.clock.ClockDigitGroupView;
import com.sydatia.mobile.copa2015.ui.home.clock.CountDownClock;
import com.sydatia.mobile.copa2015.ui.matches.MatchesActivity;
import com.sydatia.mobile.copa2015.ui.model.Match;
import com.sydatia.mobile.copa2015.ui.model.MatchStatus;
import com.sydatia.mobile.copa2015.ui.settings.SettingsActivity;
import com.sydatia.mobile.copa2015.ui.teams.TeamsActivity;
import com.sydatia.mobile.copa2015.ui.venues.VenuesActivity;
import com.sydatia.mobile.copa2015.ui.videos.list.VideosListActivity;
import com.sydatia.mobile.copa2015.ui.webbrowser.WebBrowserActivity;

import org.joda.time.DateTimeUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Home as the manifest and CopaApplication start it, at the device clock each mode needs, against
 * the feed and ad-server stand-ins on free loopback ports; then the rules its modes rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void countdownTicksAndGivesWayToTheMatchAtZero() throws Exception {
        HomeActivity home = home("2015-06-11T20:28:00-03:00").get();
        // Two minutes left show as three: the clock adds a minute.
        await(() -> "3".equals(digits(home, R.id.group_minutes).getValue()));
        assertEquals("0", digits(home, R.id.group_hours).getValue());
        setClock("2015-06-11T20:29:00-03:00");
        await(() -> "2".equals(digits(home, R.id.group_minutes).getValue()));

        setClock("2015-06-11T20:31:00-03:00");
        await(() -> "CHI".equals(text(home, R.id.team_a_short_name)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.match_preview).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.countdown_clock).getVisibility());
    }

    @Test
    public void matchPreviewShowsTheLiveMatchOpensItsCentreAndTurnsToErrorWhenTheFeedFails() throws Exception {
        HomeActivity home = home("2015-07-04T18:20:00-03:00").get();
        await(() -> "CHI".equals(text(home, R.id.team_a_short_name)));
        assertEquals("ARG", text(home, R.id.team_b_short_name));
        assertEquals("Live", text(home, R.id.header_text));
        assertEquals(View.VISIBLE, home.findViewById(R.id.match_preview_live_indicator).getVisibility());

        home.findViewById(R.id.match_preview).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.tournament.example/en/match/data/2015026?layout=9fec14e9a315254278153716fefe8f24#live",
                web.getStringExtra("web.view.activity.url"));
        assertEquals("LIVE_MATCH", web.getStringExtra("web.view.activity.placement"));

        // Detached and attached again, the preview still binds the next fetch's match.
        View preview = home.findViewById(R.id.match_preview);
        ViewGroup parent = (ViewGroup) preview.getParent();
        parent.removeView(preview);
        parent.addView(preview);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        await(() -> "Live".equals(text(home, R.id.header_text)));

        // The next fetch, a minute later, fails while the shown match is live.
        standIns.feeds.stop();
        standIns.feeds = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        await(() -> home.findViewById(R.id.match_preview_error_message).getVisibility() == View.VISIBLE);
    }

    @Test
    public void afterTheTournamentTheCardShowsANewsItemAndOpensGoal() throws Exception {
        HomeActivity home = home("2015-07-07T12:00:00-03:00").get();
        // The feed's five newest, sorted newest first; the first one, its link as the title, its image
        // from the stand-in.
        await(() -> ((ImageView) home.findViewById(R.id.join_goal_news_item_image)).getDrawable() != null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.join_goal).getVisibility());
        assertEquals("Chile win their first Copa on penalties", text(home, R.id.join_goal_news_item_headline));
        assertEquals("http://news.example/en/chile-champions", text(home, R.id.join_goal_news_item_title));
        assertEquals(View.GONE, home.findViewById(R.id.tournament_period).getVisibility());

        home.findViewById(R.id.join_goal).performClick();
        assertEquals(home.getString(R.string.goal_market_uri), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void goalBannerOpensGoal() throws Exception {
        HomeActivity home = home("2015-06-10T12:00:00-03:00").get();
        home.findViewById(R.id.goal_banner).performClick();
        assertEquals(home.getString(R.string.goal_market_uri), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void menuOpensItsTenScreens() throws Exception {
        HomeActivity home = home("2015-06-10T12:00:00-03:00").get();
        Object[][] entries = {
                {"News", R.drawable.ico_news, WebBrowserActivity.class, R.string.url_news_page, "HOMEPAGE"},
                {"Videos", R.drawable.ico_video, VideosListActivity.class, 0, null},
                {"Galleries", R.drawable.ico_galleries, WebBrowserActivity.class, R.string.url_gallery_page, "HOMEPAGE"},
                {"Matches", R.drawable.ico_matches, MatchesActivity.class, 0, null},
                {"Teams", R.drawable.ico_team, TeamsActivity.class, 0, null},
                {"Venues", R.drawable.ico_venue, VenuesActivity.class, 0, null},
                {"Facebook", R.drawable.ico_facebook, WebBrowserActivity.class, R.string.url_facebook_page, "UNDEFINED"},
                {"Twitter", R.drawable.ico_twitter, WebBrowserActivity.class, R.string.url_twitter_page, "UNDEFINED"},
                {"Instagram", R.drawable.ico_instagram, WebBrowserActivity.class, R.string.url_instagram_page, "UNDEFINED"},
                {"Settings", R.drawable.ico_settings, SettingsActivity.class, 0, null}};
        ViewGroup menu = (ViewGroup) home.findViewById(R.id.home_menu_container);
        assertEquals(entries.length, menu.getChildCount());
        for (int i = 0; i < entries.length; i++) {
            View item = menu.getChildAt(i);
            assertEquals(entries[i][0], ((TextView) item.findViewById(R.id.menu_item_label)).getText().toString());
            assertEquals(entries[i][1], shadowOf(((ImageView) item.findViewById(R.id.menu_item_icon)).getDrawable()).getCreatedFromResId());
            item.performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) entries[i][2]).getName(), intent.getComponent().getClassName());
            int url = (Integer) entries[i][3];
            assertEquals(url == 0 ? null : home.getString(url), intent.getStringExtra("web.view.activity.url"));
            assertEquals(entries[i][4], intent.getStringExtra("web.view.activity.placement"));
        }
    }

    @Test
    public void pencilAdShowsTheLanguagesAdAndWaitsWhilePaused() throws Exception {
        LocalAdServer ads = standIns.ads(1);
        new PreferencesStore(RuntimeEnvironment.getApplication()).setLanguage(new LanguageOption(Language.SPANISH));
        ActivityController<HomeActivity> home = home("2015-06-10T12:00:00-03:00");
        await(() -> ads.getAdRequests().size() == 1);
        String request = ads.getAdRequests().get(0);
        assertTrue(request, request.startsWith("/adsdk/3.0/2015.2/0/0/-1/GARVEVO;alias=pencil_homepage;"));
        AdController controller = field(home.get().findViewById(R.id.pencil_ad), "controller");
        await(() -> controller.getCurrentAd() != null && shadowOf((RichMediaWebView) controller.getCurrentAd()).getLastLoadedUrl() != null);
        RichMediaWebView ad = (RichMediaWebView) controller.getCurrentAd();
        String page = new String(Files.readAllBytes(Paths.get(URI.create(shadowOf(ad).getLastLoadedUrl()))), "UTF-8");
        assertTrue(page, page.contains("Network 2015, subnetwork 2"));
        shadowOf(ad).getWebViewClient().onPageFinished(ad, shadowOf(ad).getLastLoadedUrl());

        // Shown, the ad refreshes each second, but not while Home is paused.
        home.pause();
        long pausedUntil = System.currentTimeMillis() + 2500;
        await(() -> System.currentTimeMillis() > pausedUntil);
        assertEquals(1, ads.getAdRequests().size());
        home.resume();
        await(() -> ads.getAdRequests().size() > 1);
    }

    @Test
    public void aMatchCountsWhenValidAndItsFeedFailureShowsTheErrorOnlyAfterALiveOrFinishedOne() {
        assertFalse(Match.isValid(null));
        assertFalse(Match.isValid(match(0, MatchStatus.FIXTURE, false)));
        assertFalse(Match.isValid(match(1, MatchStatus.UNDEFINED, false)));
        assertTrue(match(1, MatchStatus.SECOND_HALF, false).live);
        assertFalse(match(1, MatchStatus.SECOND_HALF, true).live);
        assertFalse(match(1, MatchStatus.HALF_TIME, false).live);
        assertTrue(HomePresenter.isLiveOrFinal(match(1, MatchStatus.FULL_TIME_AFTER_PENALTIES, false)));
        assertFalse(HomePresenter.isLiveOrFinal(match(1, MatchStatus.HALF_TIME, false)));

        List<String> calls = new ArrayList<>();
        HomePresenter presenter = new HomePresenter(null, null, null, null, null, null);
        presenter.attachView((HomeView) Proxy.newProxyInstance(HomeView.class.getClassLoader(), new Class<?>[] {HomeView.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        presenter.onMatchLoadError(0, new IOException("no match yet"));
        presenter.handleMatch(match(0, MatchStatus.FIXTURE, false));
        assertEquals(Arrays.asList("showLoading", "showEmpty", "showEmpty"), calls);
        calls.clear();
        presenter.handleMatch(match(1, MatchStatus.HALF_TIME, false));
        presenter.onMatchLoadError(0, new IOException("at half time"));
        presenter.handleMatch(match(1, MatchStatus.FULL_TIME, false));
        presenter.onMatchLoadError(0, new IOException("after the match"));
        assertEquals(Arrays.asList("showLoading", "showFeature", "showLoading", "showLoading", "showFeature",
                "showLoading", "showEmpty"), calls);
    }

    @Test
    public void clockGroupsShowDaysHoursAndMinutesRightAligned() {
        DateTimeUtils.setCurrentMillisFixed(0);
        CountDownClock clock = new CountDownClock(RuntimeEnvironment.getApplication());
        clock.setReferrenceTimeInMillis(Duration.ofDays(2).plusHours(3).plusMinutes(3).toMillis());
        clock.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("002 03 04", shown(clock, R.id.group_days) + " " + shown(clock, R.id.group_hours) + " " + shown(clock, R.id.group_minutes));
        ClockDigitGroupView days = (ClockDigitGroupView) clock.findViewById(R.id.group_days);
        days.setValue("1000");
        assertEquals("100", shown(clock, R.id.group_days));
        days.setValue("");
        assertEquals("000", shown(clock, R.id.group_days));
        clock.stop();
    }

    /** Sets the device clock and the feed stand-in's, and opens Home as the app does. */
    private ActivityController<HomeActivity> home(String now) throws Exception {
        standIns.feeds(now);
        return Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
    }

    private static Match match(long id, MatchStatus status, boolean suspended) {
        return new Match(id, 0, status, 424, 132, suspended, 0, 0, "CHI", "ARG", 0, 0, 0, 0, 0, 0, 0, 0);
    }

    private static ClockDigitGroupView digits(HomeActivity home, int group) {
        return (ClockDigitGroupView) home.findViewById(group);
    }

    /** The digits a group shows, left to right. */
    private static String shown(View clock, int group) {
        ViewGroup digits = (ViewGroup) clock.findViewById(group).findViewById(R.id.digits_container);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < digits.getChildCount(); i++) {
            shown.append(((TextView) digits.getChildAt(i)).getText());
        }
        return shown.toString();
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Runs the main looper, letting real time pass for the app's threads, until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
