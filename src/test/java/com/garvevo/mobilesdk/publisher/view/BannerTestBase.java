/*
 * Subclasses get a fresh activity and fresh counters per test instance. stopBannerAndServer runs
 * after every test, destroying the activity and stopping adServer only if the test assigned one.
 * Both startBanner overloads go through BannerTestSupport with the alias home_pencil and a
 * listener that does nothing but bump the counters.
 */
package com.garvevo.mobilesdk.publisher.view;

import android.app.Activity;

import com.garvevo.mobilesdk.publisher.config.AdRequestConfig;

import adserver.LocalAdServer;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts banners in a plain Activity against an ad server on this machine and counts their
 * successes and failures.
 */
abstract class BannerTestBase
{

    final ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
    /**
     * Atomic so that await conditions on the test thread can read the counts while listener
     * callbacks update them.
     */
    final AtomicInteger successes = new AtomicInteger();
    final AtomicInteger failures = new AtomicInteger();
    LocalAdServer adServer;

    @After
    public void stopBannerAndServer()
    {
        activity.destroy();
        // Some tests never start a server; the resource extractor test, for one, leaves adServer
        // null.
        if (adServer != null)
        {
            adServer.stop();
        }
    }

    GarvevoBannerView startBanner(int port)
    {
        // Each call gets a new config, so settings from one banner do not carry over to the next.
        return startBanner(port, new AdRequestConfig());
    }

    /**
     * Starts a banner for the placement 1234.5 "home_pencil" of the server on the port, with the
     * other settings of the config, counting its successes and failures.
     */
    GarvevoBannerView startBanner(int port, AdRequestConfig config)
    {
        return BannerTestSupport.startBanner(activity.get(), port, "home_pencil", new AdViewListener()
        {
            @Override
            public void onSuccess()
            {
                successes.incrementAndGet();
            }

            @Override
            public void onFailure()
            {
                failures.incrementAndGet();
            }
        }, config);
    }

    /**
     * Changes the connectivity seen by this test's activity and waits until the broadcast has been
     * handled.
     */
    void setConnected(boolean connected)
    {
        BannerTestSupport.setConnected(activity.get(), connected);
    }
}
