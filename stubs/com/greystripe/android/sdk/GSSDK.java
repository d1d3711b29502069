// A plain stand-in for the Greystripe SDK, which no registry serves, that lets the project's code run
// and rebuilds nothing of the service behind it.
package com.greystripe.android.sdk;

import android.app.Activity;
import android.content.Context;

public class GSSDK {
    private static GSSDK sharedInstance;

    private GSSDK() {
    }

    public static synchronized void initialize(Context context, String applicationId) {
        if (sharedInstance == null) {
            sharedInstance = new GSSDK();
        }
    }

    public static synchronized GSSDK getSharedInstance() {
        return sharedInstance;
    }

    // The instance exists only once the SDK is initialised, and then an ad is ready, as the other partners'
    // stand-ins answer each load at once.
    public boolean isAdReady() {
        return true;
    }

    public void displayAd(Activity activity) {
    }
}
