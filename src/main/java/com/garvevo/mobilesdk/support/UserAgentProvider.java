/*
 * Holds a user-agent string and lets callers wait for it to load. startLoading installs a fresh
 * latch and posts a UserAgentLoader to an activity's UI thread. getUserAgent waits on that latch
 * for at most ten seconds, then returns whatever value is set, possibly null.
 */
package com.garvevo.mobilesdk.support;

import android.app.Activity;
import android.content.Context;

import com.garvevo.mobilesdk.logging.Logger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * User-agent provider.
 */
public class UserAgentProvider {
    static CountDownLatch loadLatch;
    static String userAgent;

    private static UserAgentProvider instance;

    static Logger log = Logger.forClass(UserAgentProvider.class);

    private UserAgentProvider() {
    }

    public static UserAgentProvider getInstance() {
        if (instance == null) {
            instance = new UserAgentProvider();
        }
        return instance;
    }

    public static void startLoading(Context context) {
        // Only an Activity offers runOnUiThread. Any other context starts no load and leaves the
        // latch as it was.
        if (context instanceof Activity) {
            loadLatch = new CountDownLatch(1);
            ((Activity) context).runOnUiThread(new UserAgentLoader(context));
        }
    }

    public String getUserAgent() {
        // With no latch, which means startLoading never got an Activity, the current value is
        // returned without waiting.
        if (loadLatch != null) {
            try {
                loadLatch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                log.error("Wait interrupted.", e);
            }
        }
        return userAgent;
    }
}
