/*
 * Checks that the videos screen shows a data error when the feeds refuse the app's requests and a
 * connection error when the feeds cannot be reached. The StandIns rule provides the feeds server,
 * and awaitError runs the main looper until the screen reacts.
 */
package com.sydatia.mobile.copa2015;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sydatia.mobile.copa2015.ui.videos.list.VideosListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The app's feeds against the feed stand-in on a free loopback port: a refused request and a
 * network failure, as the videos screen tells them apart.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedServicesTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void wrongKeyIsRefusedAndNetworkFailureToldApart() throws Exception {
        // The feeds are started with a key file whose content differs from the app's key, so they
        // refuse the app's requests.
        Path otherKey = Files.createTempFile("hmac", ".txt");
        otherKey.toFile().deleteOnExit();
        Files.write(otherKey, "not-the-app-key".getBytes());
        standIns.feeds(otherKey, "2015-07-06T12:00-03:00");
        VideosListActivity videos = Robolectric.buildActivity(VideosListActivity.class).setup().get();
        assertEquals(videos.getString(R.string.error_data_message), awaitError(videos));

        // With the feeds stopped, the retry cannot connect, which the screen must report as a
        // connection error instead of a data error.
        standIns.feeds.stop();
        standIns.feeds = null;
        videos.findViewById(R.id.connection_retry_button).performClick();
        assertEquals(videos.getString(R.string.error_connection_message), awaitError(videos));
    }

    /** Runs the main looper until the screen shows its error view, and returns the message. */
    private static String awaitError(VideosListActivity videos) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about 10 seconds; after that the loop gives up and returns
        // whatever message is showing.
        for (int i = 0; i < 1000 && videos.findViewById(R.id.error_view).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((TextView) videos.findViewById(R.id.error_message)).getText().toString();
    }
}
