package com.sydatia.mobile.copa2015;

import static com.sydatia.mobile.copa2015.Fields.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fj.data.Option;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The app's feeds through the graph CopaApplication builds, against the feed stand-in on a free
 * loopback port; the services are taken from the screens the graph injects.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedServicesTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void currentMatchIsTheNearestWithItsPeriod() throws Exception {
        standIns.feeds("2015-07-04T18:20-03:00");
        Match match = Fields.<MatchRepository>field(splash(), "teamRepository").fetchCurrentMatches().toBlocking().single();
        assertEquals(2015026L, match.id);
        assertEquals("CHI", match.teamAShortName);
        assertEquals(MatchStatus.SECOND_HALF, match.status);
        assertTrue(match.live);
    }

    @Test
    public void afterTheFinalTheWinnerIsKnown() throws Exception {
        standIns.feeds("2015-07-06T12:00-03:00");
        Option<Team> winner = Fields.<MatchRepository>field(splash(), "teamRepository").getTeams().toBlocking().single();
        assertEquals(R.string.chile_title, winner.some().nameResId);
        assertEquals(R.drawable.flag_large_chile, winner.some().imageResId);
    }

    @Test
    public void homeNewsComeFromTheLanguagesEdition() throws Exception {
        standIns.feeds("2015-07-06T12:00-03:00");
        Fields.<AdConfigProvider>field(splash(), "configManager").setLanguage(Language.SPANISH);
        HomeActivity home = new HomeActivity();
        app().getComponent().inject(home);
        GoalNewsItem item = Fields.<NewsSource>field(field(home, "presenter"), "newsRepository").loadHpNews().toBlocking().single();
        assertEquals("Argentina le hizo seis a Paraguay", item.headline);
    }

    @Test
    public void videosListBothChannels() throws Exception {
        standIns.feeds("2015-07-06T12:00-03:00");
        CopaGoalVideos videos = Fields.<VideosService>field(videosPresenter(), "videosService").getVideos("copa", "mobile", "en").toBlocking().single();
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
        standIns.feeds(otherKey, "2015-07-06T12:00-03:00");
        VideosListActivity videos = Robolectric.buildActivity(VideosListActivity.class).setup().get();
        assertEquals(videos.getString(R.string.error_data_message), awaitError(videos));

        standIns.feeds.stop();
        standIns.feeds = null;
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
}
