/*
 * Runs on its own thread to read version.properties from the class path. It stores the publisher
 * and analytics release versions on its VersionInfo owner, then opens the latch that the owner's
 * constructor waits on.
 */
package com.garvevo.mobilesdk.support;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;

class VersionLoader extends Thread {
    final VersionInfo owner;
    final CountDownLatch latch;

    VersionLoader(VersionInfo owner, CountDownLatch latch) {
        this.owner = owner;
        this.latch = latch;
    }

    @Override
    public void run() {
        InputStream stream = null;

        try {
            stream = VersionInfo.class.getClassLoader().getResourceAsStream("version.properties");
            Properties properties = new Properties();
            properties.load(stream);

            owner.publisherVersion = properties.getProperty("publishersdk.release.version", null);
            // The value n/a is stored as null, the same as a missing key.
            if ("n/a".equals(owner.publisherVersion)) {
                owner.publisherVersion = null;
            }

            owner.analyticsVersion = properties.getProperty("analyticssdk.release.version", null);
            if ("n/a".equals(owner.analyticsVersion)) {
                owner.analyticsVersion = null;
            }

        } catch (Exception e) {
            // Any failure is logged and leaves each version not yet read as null; a missing file
            // leaves stream null and makes load throw.
            Log.e(VersionInfo.class.getSimpleName(), "Failed to load SDK version.", e);
        } finally {
            // Counted down in finally, so the constructor's await returns even after a failure.
            latch.countDown();
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // nothing to do if closing fails
                }
            }
        }

    }
}
