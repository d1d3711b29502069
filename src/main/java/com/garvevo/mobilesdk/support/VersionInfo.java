package com.garvevo.mobilesdk.support;

import com.garvevo.mobilesdk.commons.SdkType;

import java.util.concurrent.CountDownLatch;

/**
 * Concrete SDK version with fields related to different SDK kinds.
 */
public class VersionInfo {
    private static VersionInfo instance;

    /**
     * volatile because these fields are written by the VersionLoader thread and read after the
     * latch opens.
     */
    volatile String publisherVersion = null;
    volatile String analyticsVersion = null;

    private VersionInfo() {
        // Blocks until VersionLoader counts down, so the fields are set, or left null on failure,
        // before getVersion reads them.
        CountDownLatch latch = new CountDownLatch(1);
        new VersionLoader(this, latch).start();

        try {
            latch.await();
        } catch (InterruptedException e) {
            // continue without the loaded version
        }
    }

    /**
     * Get version for specific SDK type.
     *
     * @param sdk - SDK kind
     * @return String with version
     */
    public static String getVersion(SdkType sdk) {
        if (instance == null) {
            instance = new VersionInfo();
        }
        String version = null;

        // Switching on a null sdk throws NullPointerException.
        switch(sdk) {
            case ANALYTICS:
                version = instance.analyticsVersion;
                break;
            case PUBLISHER:
                version = instance.publisherVersion;
                break;
        }
        return version;
    }

    /**
     * Returns the SDK version with dots replaced by underscores.
     * @param sdk - SDK kind
     * @return String version
     */
    public static String getSafeVersion(SdkType sdk) {
        // A missing version makes getVersion return null, and replace then throws
        // NullPointerException. For example, "1.2.3" becomes "1_2_3".
        return getVersion(sdk).replace(".", "_");
    }
}
