package com.sydatia.mobile.copa2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.backend.FeedServer;
import com.sydatia.mobile.copa2015.application.CopaApplication;
import com.sydatia.mobile.copa2015.application.core.AdConfigProvider;
import com.sydatia.mobile.copa2015.application.core.MatchRepository;
import com.sydatia.mobile.copa2015.application.core.NewsSource;
import com.sydatia.mobile.copa2015.application.core.VideosService;
import com.sydatia.mobile.copa2015.language.Language;
import com.sydatia.mobile.copa2015.ui.home.HomeActivity;
import com.sydatia.mobile.copa2015.ui.home.goal.GoalNewsItem;
import com.sydatia.mobile.copa2015.ui.model.CopaGoalVideos;
import com.sydatia.mobile.copa2015.ui.model.ListItemType;
import com.sydatia.mobile.copa2015.ui.model.Match;
import com.sydatia.mobile.copa2015.ui.model.MatchStatus;
import com.sydatia.mobile.copa2015.ui.posttournament.Team;
import com.sydatia.mobile.copa2015.ui.splash.SplashActivity;
import com.sydatia.mobile.copa2015.ui.videos.list.VideosListActivity;
import com.sydatia.mobile.copa2015.ui.videos.list.VideosListPresenter;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fj.data.Option;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

/**
 * The app's feeds through the graph CopaApplication builds, against the feed stand-in on a free
 * loopback port; the services are taken from the screens the graph injects.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedServicesTest {

    private FeedServer server;

    private void startServer(Path keyFile, String now) throws Exception {
        Instant instant = OffsetDateTime.parse(now).toInstant();
        DateTimeUtils.setCurrentMillisFixed(instant.toEpochMilli());
        server = new FeedServer(FeedServer.DATA_DIR, keyFile, Clock.fixed(instant, ZoneOffset.UTC));
        System.setProperty("copa.api.url", "http://127.0.0.1:" + server.start(0));
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        DateTimeUtils.setCurrentMillisSystem();
        System.clearProperty("copa.api.url");
    }

    @Test
    public void currentMatchIsTheNearestWithItsPeriod() throws Exception {
        startServer(FeedServer.KEY_FILE, "2015-07-04T18:20-03:00");
        Match match = this.<MatchRepository>field(splash(), "teamRepository").fetchCurrentMatches().toBlocking().single();
        assertEquals(2015026L, match.id);
        assertEquals("CHI", match.teamAShortName);
        assertEquals(MatchStatus.SECOND_HALF, match.status);
        assertTrue(match.live);
    }

    @Test
    public void afterTheFinalTheWinnerIsKnown() throws Exception {
        startServer(FeedServer.KEY_FILE, "2015-07-06T12:00-03:00");
        Option<Team> winner = this.<MatchRepository>field(splash(), "teamRepository").getTeams().toBlocking().single();
        assertEquals(R.string.chile_title, winner.some().nameResId);
        assertEquals(R.drawable.flag_large_chile, winner.some().imageResId);
    }

    @Test
    public void homeNewsComeFromTheLanguagesEdition() throws Exception {
        startServer(FeedServer.KEY_FILE, "2015-07-06T12:00-03:00");
        this.<AdConfigProvider>field(splash(), "configManager").setLanguage(Language.SPANISH);
        HomeActivity home = new HomeActivity();
        app().getComponent().inject(home);
        GoalNewsItem item = this.<NewsSource>field(field(home, "presenter"), "newsRepository").loadHpNews().toBlocking().single();
        assertEquals("Argentina le hizo seis a Paraguay", item.headline);
    }

    @Test
    public void videosListBothChannels() throws Exception {
        startServer(FeedServer.KEY_FILE, "2015-07-06T12:00-03:00");
        CopaGoalVideos videos = this.<VideosService>field(videosPresenter(), "videosService").getVideos("copa", "mobile", "en").toBlocking().single();
        assertEquals(3, videos.getCopaVideos().size());
        assertEquals(ListItemType.COPA_VIDEO, videos.getCopaVideos().get(0).type);
        assertEquals(2, videos.getGoalVideos().size());
        assertEquals("en-101", videos.getGoalVideos().get(0).linkUrl);
    }

    @Test
    public void wrongKeyIsRefusedAndNetworkFailureToldApart() throws Exception {
        Path otherKey = Files.createTempFile("hmac", ".txt");
        otherKey.toFile().deleteOnExit();
        Files.write(otherKey, "not-the-app-key".getBytes());
        startServer(otherKey, "2015-07-06T12:00-03:00");
        VideosListActivity videos = Robolectric.buildActivity(VideosListActivity.class).setup().get();
        assertEquals(videos.getString(R.string.error_data_message), awaitError(videos));

        server.stop();
        server = null;
        videos.findViewById(R.id.connection_retry_button).performClick();
        assertEquals(videos.getString(R.string.error_connection_message), awaitError(videos));
    }

    /** Runs the main looper until the screen shows its error view, and returns the message. */
    private static String awaitError(VideosListActivity videos) throws InterruptedException {
        for (int i = 0; i < 1000 && videos.findViewById(R.id.error_view).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((TextView) videos.findViewById(R.id.error_message)).getText().toString();
    }

    private static CopaApplication app() {
        return (CopaApplication) RuntimeEnvironment.getApplication();
    }

    private static SplashActivity splash() {
        SplashActivity splash = new SplashActivity();
        app().getComponent().inject(splash);
        return splash;
    }

    private VideosListPresenter videosPresenter() throws Exception {
        VideosListActivity videos = new VideosListActivity();
        app().getComponent().inject(videos);
        return field(videos, "presenter");
    }

    @SuppressWarnings("unchecked")
    private <T> T field(Object owner, String name) throws Exception {
        for (Class<?> type = owner.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) throw e;
            }
        }
    }
}
