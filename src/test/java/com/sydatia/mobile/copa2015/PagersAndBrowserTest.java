/*
 * Drives the Teams, Matches and Venues screens and the in-app browser they open. Robolectric's
 * WebView loads nothing, so the test acts as the host: follow and commit replay the client
 * callbacks and history entries a real WebView would produce. The pager tests check that the
 * content and indicator pagers stay in step, that the choice survives a new activity, and that
 * only a card's button opens it. The browser test also waits, through awaitAdRequest, for the
 * page's ads to be requested from the StandIns ad server. The browser controller is kept in a
 * field so tearDown can end it whatever the outcome.
 */
package com.sydatia.mobile.copa2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sydatia.mobile.copa2015.application.impl.DefaultTypefaceProvider;
import com.sydatia.mobile.copa2015.net.QueryAppender;
import com.sydatia.mobile.copa2015.net.webview.PageWebViewClient;
import com.sydatia.mobile.copa2015.net.webview.WebNavigationListener;
import com.sydatia.mobile.copa2015.ui.matches.MatchesActivity;
import com.sydatia.mobile.copa2015.ui.model.Venue;
import com.sydatia.mobile.copa2015.ui.shared.LinkedViewPager;
import com.sydatia.mobile.copa2015.ui.teams.TeamsActivity;
import com.sydatia.mobile.copa2015.ui.webbrowser.WebBrowserActivity;

import adserver.LocalAdServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Matches, Teams and Venues pagers and the in-app browser they open. Robolectric's WebView loads
 * nothing: the test plays the host, committing the loads the app asks for and calling the client back.
 */
@RunWith(RobolectricTestRunner.class)
public class PagersAndBrowserTest {

    /**
     * The layout query the app appends to its own site's pages; every expected URL of that host
     * ends with it.
     */
    private static final String LAYOUT = "?layout=9fec14e9a315254278153716fefe8f24";

    @Rule
    public final StandIns standIns = new StandIns();
    /**
     * Kept in a field so tearDown can destroy the browser even after a failed assertion.
     */
    private ActivityController<WebBrowserActivity> browser;

    @After
    public void tearDown() {
        if (browser != null) {
            // The activity goes through its lifecycle in order, so whatever it started is released
            // before the next test.
            browser.pause().stop().destroy();
        }
    }

    @Test
    public void theTeamsPagerKeepsTheChosenTeamAndItsButtonOpensTheTeamsPage() {
        ActivityController<TeamsActivity> teams = Robolectric.buildActivity(TeamsActivity.class).setup();
        // Moving the content pager moves the indicator pager to the same item.
        pager(teams.get(), R.id.content_view_pager).setCurrentItem(5);
        assertEquals(5, pager(teams.get(), R.id.indicator_view_pager).getCurrentItem());
        teams.pause().stop().destroy();

        // A new activity starts at item 5, so the chosen team outlives the destroyed activity.
        Activity again = Robolectric.buildActivity(TeamsActivity.class).setup().get();
        assertEquals(5, pager(again, R.id.content_view_pager).getCurrentItem());
        assertEquals(5, pager(again, R.id.indicator_view_pager).getCurrentItem());
        page(pager(again, R.id.content_view_pager), R.id.item_content_title, "Ecuador")
                .findViewById(R.id.item_content_button).performClick();
        // The team button starts the browser, and the extras carry its URL, title, analytics
        // screen and placement.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.tournament.example/en/teams/ecuador", web.getStringExtra("web.view.activity.url"));
        assertEquals(R.string.ecuador_title, web.getIntExtra("web.view.activity.title.resource", 0));
        assertEquals(R.string.analytics_screen_teams_web, web.getIntExtra("web.view.activity.analytics.screen.name", 0));
        assertEquals("TEAMS", web.getStringExtra("web.view.activity.placement"));
    }

    @Test
    public void theBrowserShowsTheCardsPageWithItsAdsAndFollowsLinksErrorsAndHistory() throws Exception {
        standIns.ads(30);
        Activity matches = Robolectric.buildActivity(MatchesActivity.class).setup().get();
        page(pager(matches, R.id.content_view_pager), R.id.item_content_title, "Calendar")
                .findViewById(R.id.item_content_button).performClick();
        // The browser is built from the intent the Matches screen started, so it gets the same
        // extras.
        browser = Robolectric.buildActivity(WebBrowserActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        WebBrowserActivity web = browser.get();
        WebView view = (WebView) web.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(view).getWebViewClient();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) web.findViewById(R.id.swipe_refresh_layout);
        assertEquals("Calendar", text(web.getWindow().getDecorView(), R.id.copa_action_bar_title));

        String calendar = shadowOf(view).getLastLoadedUrl();
        // The app's own page is loaded with the layout query appended.
        assertEquals("http://www.tournament.example/en/matches/calendar" + LAYOUT, calendar);
        client.onPageStarted(view, calendar, null);
        // A failed name lookup hides the web view and shows the connection error instead.
        client.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", calendar);
        client.onPageFinished(view, calendar);
        assertEquals(View.GONE, view.getVisibility());
        assertEquals("No connection", text(web.getWindow().getDecorView(), R.id.error_message));
        // The retry reloads the same URL and shows the refresh spinner until the committed load
        // finishes.
        web.findViewById(R.id.connection_retry_button).performClick();
        assertTrue(refresh.isRefreshing());
        assertEquals(calendar, commit(view));
        assertEquals(View.GONE, web.findViewById(R.id.error_view).getVisibility());
        assertEquals(View.VISIBLE, view.getVisibility());
        assertFalse(refresh.isRefreshing());
        // The layout's own refresh listener is invoked through reflection, as a pull to refresh
        // would invoke it.
        Fields.<SwipeRefreshLayout.OnRefreshListener>field(refresh, "mListener").onRefresh();
        assertTrue(refresh.isRefreshing());
        client.onPageFinished(view, calendar);

        // A link on the app's own host stays in the WebView and gets the layout query.
        follow(view, "http://www.tournament.example/en/matches/groups");
        assertEquals("http://www.tournament.example/en/matches/groups" + LAYOUT, commit(view));
        // A link to another host is not loaded here; it is handed to the system through an
        // ACTION_VIEW intent.
        follow(view, "http://www.elsewhere.example/");
        Intent outside = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://www.elsewhere.example/", outside.getDataString());

        awaitAdRequest("alias=pencil_matches;");
        awaitAdRequest("alias=banner_matches;");

        // The history holds only the calendar and groups pages, so the first back press returns to
        // the calendar and the second finishes the activity.
        web.onBackPressed();
        assertEquals(calendar, view.getUrl());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void ownPagesGetThePhoneLayoutAndOnlyWhiteListedLinksStayInside() {
        // The appender touches only the given host, adds the parameter with & when a query exists,
        // and leaves a URL alone when it already has that parameter.
        QueryAppender appender = new QueryAppender("www.tournament.example", "layout=1");
        assertEquals("http://www.tournament.example/a?layout=1", appender.append("http://www.tournament.example/a"));
        assertEquals("http://www.tournament.example/a?b=2&layout=1", appender.append("http://www.tournament.example/a?b=2"));
        assertEquals("http://www.tournament.example/a?layout=1", appender.append("http://www.tournament.example/a?layout=1"));
        assertEquals("http://www.goal.example/a", appender.append("http://www.goal.example/a"));

        List<String> calls = new ArrayList<>();
        // The proxy records every call as the method name and its first argument.
        WebNavigationListener navigation = (WebNavigationListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebNavigationListener.class}, (proxy, method, args) -> calls.add(method.getName() + " " + args[0]));
        PageWebViewClient client = new PageWebViewClient("www.tournament.example",
                fj.data.List.list(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.white_listed_domains)),
                navigation, null);
        // Hosts in white_listed_domains are loaded by the WebView itself, so the client returns
        // false and reports nothing.
        assertFalse(client.shouldOverrideUrlLoading(null, "https://m.goal.example/news"));
        assertFalse(client.shouldOverrideUrlLoading(null, "http://www.conmebol.example/"));
        // The app's own host and any other host are taken over: the first is reported as
        // onUrlLoading, the second as onUrlRedirect.
        assertTrue(client.shouldOverrideUrlLoading(null, "http://www.tournament.example/b"));
        assertTrue(client.shouldOverrideUrlLoading(null, "http://www.example.org/"));
        assertEquals(Arrays.asList("onUrlLoading http://www.tournament.example/b", "onUrlRedirect http://www.example.org/"), calls);
    }

    @Test
    public void eitherPagerMovesTheOtherAndOnlyTheCentredCardOpens() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinkedViewPager linked = new LinkedViewPager(host);
        host.setContentView(linked);
        linked.setItems(host, Venue.getAll(), new DefaultTypefaceProvider(host));
        List<Object> selected = new ArrayList<>();
        List<Object> opened = new ArrayList<>();
        linked.getIndicatorObservable().subscribe(selected::add);
        linked.getContentObservable().subscribe(opened::add);
        // Idling the main looper lets the pagers create and attach their pages before they are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager content = pager(host, R.id.content_view_pager);
        ViewPager indicator = pager(host, R.id.indicator_view_pager);

        content.setCurrentItem(2);
        assertEquals(2, indicator.getCurrentItem());
        // The second click on the already centred circle adds no selection; the selected list
        // holds only one 4 from this step.
        page(indicator, R.id.item_circle_text, "SAN").performClick();
        page(indicator, R.id.item_circle_text, "SAN").performClick();
        assertEquals(4, content.getCurrentItem());
        indicator.setCurrentItem(5);
        assertEquals(5, content.getCurrentItem());
        // Tapping the card moves the indicator, but only the card's button opens the venue.
        page(content, R.id.item_circle_text, "SAN").performClick();
        assertEquals(4, indicator.getCurrentItem());
        assertTrue(opened.isEmpty());
        page(content, R.id.item_circle_text, "SAN").findViewById(R.id.item_content_button).performClick();
        assertEquals(Arrays.asList(Venue.getAll().get(4)), opened);
        // Selections come from both pagers: 2 from content, 4 from the circle, 5 from the
        // indicator, and 4 from the card.
        assertEquals(Arrays.<Object>asList(2, 4, 5, 4), selected);
    }

    /** A tap on a link, as the host handles it: unless the client takes it over, the WebView loads it. */
    private static void follow(WebView view, String url) {
        if (!shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url)) {
            view.loadUrl(url);
        }
    }

    /** The host commits the last load asked of the WebView: a history entry, then the client's start and finish. */
    private static String commit(WebView view) {
        String url = shadowOf(view).getLastLoadedUrl();
        // The history entry is what lets getUrl and onBackPressed see the page.
        shadowOf(view).pushEntryToHistory(url);
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        return url;
    }

    private void awaitAdRequest(String part) throws InterruptedException {
        LocalAdServer ads = standIns.ads;
        // Same polling as in awaitError: idling the main looper lets the app send its ad requests,
        // for at most about 10 seconds.
        for (int i = 0; i < 1000 && ads.getAdRequests().stream().noneMatch(r -> r.contains(part)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ads.getAdRequests().toString(), ads.getAdRequests().stream().anyMatch(r -> r.contains(part)));
    }

    private static ViewPager pager(Activity activity, int id) {
        return (ViewPager) activity.findViewById(id);
    }

    /** The pager's page whose text view shows the text. */
    private static View page(ViewGroup pager, int textId, String text) {
        // Only the pages the pager has attached as children are searched.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text.equals(text(pager.getChildAt(i), textId))) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shows " + text);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
