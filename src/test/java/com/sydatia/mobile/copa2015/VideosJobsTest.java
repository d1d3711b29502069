/*
 * Tests VideosListActivity and VideoPlayerActivity against a FeedServer on a loopback port. The
 * server sits behind a JDK HttpServer relay that counts and forwards requests for the videos list,
 * so tests can assert how many fetches rotation, refresh and retry cause. The app reaches the
 * relay through copa.api.url, which setUp sets and tearDown clears. Picasso's singleton is
 * replaced with one that records each thumbnail URI. idle() sleeps briefly in real time for
 * background threads and advances the main looper. The player test registers media info with
 * ShadowMediaPlayer and collects the shadow of each player the app creates.
 */
package com.sydatia.mobile.copa2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.example.backend.FeedServer;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;
import com.sydatia.mobile.copa2015.ui.videos.list.HeaderViewHolder;
import com.sydatia.mobile.copa2015.ui.videos.list.VideoViewHolder;
import com.sydatia.mobile.copa2015.ui.videos.list.VideosListActivity;
import com.sydatia.mobile.copa2015.ui.videos.player.VideoPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The videos list and its player as the app joins them, against the feed stand-in (behind a relay
 * that counts the list's requests) on free loopback ports; the player's MediaPlayer is the host's.
 */
@RunWith(RobolectricTestRunner.class)
public class VideosJobsTest {

    /**
     * The first video's stream: the list must pass it as the player's "video.url" extra, and the
     * player test registers media for it.
     */
    private static final String STREAM = "http://media.example/copa/2015001.mp4";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Incremented on the relay's handler thread and read on the test thread.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private final List<String> thumbnails = new ArrayList<>();
    private FeedServer server;
    private HttpServer relay;

    @Before
    public void setUp() throws Exception {
        // The system clock suffices because these tests need no fixed time, so the StandIns rule
        // is not used.
        server = new FeedServer(FeedServer.DATA_DIR, FeedServer.KEY_FILE, Clock.systemUTC());
        String feed = "http://127.0.0.1:" + server.start(0);
        // Port 0 with backlog 0 lets the system choose both the port and the queue length.
        relay = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // HttpServer matches contexts by path prefix, so deeper paths are also counted. Paths
        // outside this prefix get no handler.
        relay.createContext("/feed/videos/list", exchange -> {
            requests.incrementAndGet();
            // Forwards the path and query to the feed server and copies back only the status and
            // body; no other response headers are copied.
            HttpURLConnection answer = (HttpURLConnection) new URL(feed + exchange.getRequestURI()).openConnection();
            byte[] body = answer.getInputStream().readAllBytes();
            // The length is known in advance. A zero-length body would make HttpExchange send the
            // response chunked.
            exchange.sendResponseHeaders(answer.getResponseCode(), body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        relay.start();
        System.setProperty("copa.api.url", "http://127.0.0.1:" + relay.getAddress().getPort());
        // The adapter's Picasso, asked for each thumbnail; its downloads fail off-line, unseen.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // The transformer returns each request unchanged and only records its URI.
        singleton.set(null, new Picasso.Builder(app).requestTransformer(request -> {
            thumbnails.add(request.uri.toString());
            return request;
        }).build());
    }

    @After
    public void tearDown() {
        // stop(0) closes the relay at once without waiting for open exchanges.
        relay.stop(0);
        server.stop();
        System.clearProperty("copa.api.url");
    }

    @Test
    public void listShowsBothChannelsKeepsThemOnRotationRefreshesAndOpensEachVideo() throws Exception {
        ActivityController<VideosListActivity> controller = Robolectric.buildActivity(VideosListActivity.class).setup();
        // Seven rows in all: a header at 0, three videos, a header at 4, then two videos. Position
        // 1 is therefore the first video and position 5 the first video of the second channel.
        List<String> titles = Arrays.asList("Videos", "Opening match: Chile 2-0 Ecuador",
                "Quarter-final: Argentina v Colombia, the shoot-out", "Final: Chile v Argentina, the shoot-out",
                "More from Goal", "Goal: Chile lift the cup", "Goal: team of the tournament");
        assertEquals(titles, titles(awaitList(controller.get())));
        // containsAll is used because the order of Picasso's requests follows binding, not the
        // list order.
        assertTrue(thumbnails.containsAll(Arrays.asList("http://media.example/copa/2015001.jpg", "http://media.example/goal/en-101.jpg")));

        // The recreated activity shows the same rows while the relay still counts one request, so
        // rotation kept the loaded list instead of fetching again.
        controller.recreate();
        assertEquals(titles, titles(awaitList(controller.get())));
        assertEquals(1, requests.get());

        pullDown(controller.get().findViewById(R.id.swipe_refresh_layout));
        // The refresh fetch happens off the main thread, so this waits up to 1000 idle rounds for
        // the relay to see a second request.
        for (int i = 0; i < 1000 && requests.get() < 2; i++) {
            idle(10);
        }
        assertEquals(2, requests.get());

        tap(controller.get(), 1);
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(STREAM, player.getStringExtra("video.url"));

        // The package and its launcher activity come from the app's own string resources. With
        // them installed, a second-channel row opens that package's player instead of the store.
        String goal = app.getString(R.string.goal_package_name);
        ComponentName goalLauncher = new ComponentName(goal, app.getString(R.string.goal_package_splash_activity));
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(goalLauncher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(goalLauncher, launcher);
        tap(controller.get(), 5);
        Intent goalVideo = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(goal, app.getString(R.string.goal_package_video_player_activity)), goalVideo.getComponent());
        // The extra's name also comes from resources, and its value is the video's code.
        assertEquals("en-101", goalVideo.getStringExtra(app.getString(R.string.goal_video_intent_parameter)));
    }

    @Test
    public void offLineTheErrorSaysSoAlsoAfterRotationAndRetryFetchesOnceBackOnLine() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network reads as off-line. The original network is saved so it can be
        // restored below.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<VideosListActivity> controller = Robolectric.buildActivity(VideosListActivity.class).setup();
        assertEquals(app.getString(R.string.error_connection_message), errorText(controller.get()));
        controller.recreate();
        assertEquals(app.getString(R.string.error_connection_message), errorText(controller.get()));
        // Zero requests: the list checks connectivity before fetching, and rotation shows the
        // error without trying again.
        assertEquals(0, requests.get());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        controller.get().findViewById(R.id.connection_retry_button).performClick();
        awaitList(controller.get());
        // A successful retry hides the error view.
        assertEquals(View.GONE, controller.get().findViewById(R.id.error_view).getVisibility());
        assertEquals(1, requests.get());

        // A tap off-line opens nothing and says why.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(controller.get(), 1);
        // Read directly from the shadow: an off-line tap must start nothing and show the
        // connection message instead.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.error_connection_message), errorText(controller.get()));
    }

    @Test
    public void playerShowsProgressUntilPreparedPlaysShowsControlsOnTouchAndKeepsItsPlaceOnRotation() {
        // MediaInfo takes a duration of 90,000 ms and a preparation delay of 500 ms, so idle(500)
        // below is enough for preparation to finish.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(90_000, 500));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Shadows are collected in creation order: index 0 is the first player, and index 1 is the
        // player made after rotation.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<VideoPlayerActivity> controller =
                Robolectric.buildActivity(VideoPlayerActivity.class, VideoPlayerActivity.createIntent(app, STREAM)).setup();
        View progress = surfaceAppears(controller.get());
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(DataSource.toDataSource(STREAM), players.get(0).getDataSource());

        idle(500);
        assertEquals(View.GONE, progress.getVisibility());
        // Once prepared, the player starts by itself and the progress bar goes away.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        int windows = windows(controller.get());
        View surface = controller.get().findViewById(R.id.video_view_surface);
        // An ACTION_DOWN at (100, 100) makes the media controls add a window of their own, which
        // the count picks up.
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertEquals(windows + 1, windows(controller.get()));

        // Advancing the looper by 5000 ms moves the shadow's playback position by at least that
        // much.
        idle(5000);
        int position = players.get(0).getCurrentPositionRaw();
        assertTrue(position >= 5000);
        controller.recreate();
        progress = surfaceAppears(controller.get());
        assertEquals(View.VISIBLE, progress.getVisibility());
        idle(500);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
        // The new player resumes at the exact position the old one reached, so the position
        // survived recreation.
        assertEquals(position, players.get(1).getCurrentPositionRaw());
    }

    /** The host gives the TextureView its surface, as a hardware-drawn window does; returns the progress bar. */
    private static View surfaceAppears(VideoPlayerActivity player) {
        TextureView surface = (TextureView) player.findViewById(R.id.video_view_surface);
        // Texture name 0 and a size of 1280×720 are passed to the listener the activity
        // registered, which is how its player gets a surface.
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
        return player.findViewById(R.id.video_view_progress);
    }

    /**
     * A pull down the list: the layout hands it to its listener once the spinner's animation ends,
     * an animation that Robolectric's undrawn window never runs, so the test hands it on.
     */
    private static void pullDown(View swipeRefreshLayout) throws Exception {
        // Reads SwipeRefreshLayout's private listener field through Fields.field and calls it the
        // way the layout would.
        Fields.<SwipeRefreshLayout.OnRefreshListener>field(swipeRefreshLayout, "mListener").onRefresh();
    }

    private static RecyclerView awaitList(VideosListActivity videos) {
        RecyclerView list = (RecyclerView) videos.findViewById(R.id.videos_list);
        // Waits up to 1000 rounds for the adapter to be set. The list is returned even if it is
        // still null, so callers fail on their own checks.
        for (int i = 0; i < 1000 && list.getAdapter() == null; i++) {
            idle(10);
        }
        return list;
    }

    /** Scrolls the list to the row and taps its card. */
    private static void tap(VideosListActivity videos, int position) {
        RecyclerView list = (RecyclerView) videos.findViewById(R.id.videos_list);
        list.scrollToPosition(position);
        // idle(0) runs the pending layout pass. Without it, findViewHolderForAdapterPosition
        // returns null for a row that has just been scrolled to.
        idle(0);
        ((VideoViewHolder) list.findViewHolderForAdapterPosition(position)).container.performClick();
    }

    /** Each row's title as the list binds it: the headers' and the videos'. */
    private static List<String> titles(RecyclerView list) {
        // A new holder is created and bound for every position, so the titles do not depend on
        // which rows are on screen.
        List<String> titles = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView title = row instanceof HeaderViewHolder ? ((HeaderViewHolder) row).headerText : ((VideoViewHolder) row).titleText;
            titles.add(title.getText().toString());
        }
        return titles;
    }

    /** The windows on screen: the media controls open one of their own. */
    private static int windows(VideoPlayerActivity player) {
        // The shadow window manager lists every view added to it; the player's own window is one
        // of them.
        return ((ShadowWindowManagerImpl) Shadow.extract(player.getWindowManager())).getViews().size();
    }

    private static String errorText(VideosListActivity videos) {
        return ((TextView) videos.findViewById(R.id.error_message)).getText().toString();
    }

    private static void idle(long millis) {
        try {
            // Sleeps at most 10 ms of real time and then advances the looper by the full amount.
            // idle(0) just runs the tasks already due. An interruption is rethrown unchecked so
            // that callers need not declare it.
            Thread.sleep(Math.min(millis, 10));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
