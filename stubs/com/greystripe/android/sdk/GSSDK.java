// A plain stand-in for the Greystripe SDK, which no registry serves, that lets the project's code run
// and rebuilds nothing of the service behind it.
package com.greystripe.android.sdk;

import android.app.Activity;
import android.content.Context;

public class GSSDK {
    private static GSSDK sharedInstance;

    private boolean adReady;

    private GSSDK() {
    }

    public static synchronized void initialize(Context context, String applicationId) {
        if (sharedInstance == null) {
            sharedInstance = new GSSDK();
        }
        sharedInstance.adReady = true;
    }

    public static synchronized GSSDK getSharedInstance() {
        return sharedInstance;
    }

    // An ad is ready once the SDK is initialised, as the other partners' stand-ins answer each load at once.
    public boolean isAdReady() {
        return adReady;
    }

    public void displayAd(Activity activity) {
    }
}
