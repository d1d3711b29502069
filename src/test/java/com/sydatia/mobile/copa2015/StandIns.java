/*
 * JUnit rule that starts HTTP servers on port 0, so the OS picks a free port, and gives the app
 * their loopback URLs in the system properties copa.api.url and copa.ads.url. A test must call
 * feeds or ads before it builds the first activity that reads those properties. feeds also freezes
 * Joda-Time at the given instant and gives the feed server a java.time Clock fixed at the same
 * moment, so both sides agree on the time. after() runs whether the test passed or failed.
 */
package com.sydatia.mobile.copa2015;

import adserver.LocalAdServer;

import com.example.backend.FeedServer;

import org.joda.time.DateTimeUtils;
import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.nio.file.Path;
import java.time.Clock;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

/**
 * The feed and ad-server stand-ins on free loopback ports, with the app pointed at them; the feed runs at
 * a fixed instant, the device clock too. After each test both stop and the clock and settings are reset.
 */
public class StandIns extends ExternalResource {

    /**
     * Each field stays null until its method is called, and after() stops only what was started.
     */
    public FeedServer feeds;
    public LocalAdServer ads;

    /** Fixes the device clock at the instant and starts the feed stand-in there, with the app's key. */
    public void feeds(String now) throws IOException {
        feeds(FeedServer.KEY_FILE, now);
    }

    public void feeds(Path keyFile, String now) throws IOException {
        Instant instant = setClock(now);
        // The server's clock is fixed at the same instant as the device clock and never moves
        // during the test.
        feeds = new FeedServer(FeedServer.DATA_DIR, keyFile, Clock.fixed(instant, ZoneOffset.UTC));
        // start(0) returns the port that was actually bound.
        System.setProperty("copa.api.url", "http://127.0.0.1:" + feeds.start(0));
    }

    /** Starts the ad-server stand-in, whose ads ask to be refreshed after the interval in seconds. */
    public LocalAdServer ads(int refreshInterval) throws IOException {
        ads = new LocalAdServer(0, refreshInterval);
        System.setProperty("copa.ads.url", "http://127.0.0.1:" + ads.getPort());
        return ads;
    }

    /** Fixes the device clock, Joda-Time's, which the app reads. */
    public static Instant setClock(String now) {
        // The string must carry an offset: "12:00-03:00" and "15:00Z" give the same instant. A
        // string without an offset throws.
        Instant instant = OffsetDateTime.parse(now).toInstant();
        // Joda-Time now returns this same millisecond on every read until after() releases it.
        DateTimeUtils.setCurrentMillisFixed(instant.toEpochMilli());
        return instant;
    }

    @Override
    protected void after() {
        if (feeds != null) {
            feeds.stop();
        }
        if (ads != null) {
            ads.stop();
        }
        // The properties are cleared so the next test's app cannot reach a server that has already
        // stopped.
        DateTimeUtils.setCurrentMillisSystem();
        System.clearProperty("copa.api.url");
        System.clearProperty("copa.ads.url");
    }
}
