// A plain stand-in for the Vdopia SDK, which no registry serves, that lets the project's code run and
// rebuilds nothing of the service behind it. Its listener hears about each banner once the banner is shown
// and each in-app ad once it is loaded, as an ad.
package com.vdopia.client.android;

import android.app.Activity;
import android.content.Context;

public final class VDO {
    private static AdEventListener listener;

    private VDO() {
    }

    public static synchronized void initialize(String appName, Context appContext) {
    }

    public static synchronized void setListener(AdEventListener adEventListener) {
        listener = adEventListener;
    }

    public static VDOAdObject requestInApp(Activity activity) {
        return new VDOAdObject();
    }

    // Tells the listener about the banner view or in-app ad object that has loaded.
    static synchronized void answerLoad(Object ad) {
        if (listener == null) {
            return;
        }
        listener.onAdReceived(ad);
    }

    public interface AdEventListener {
        void onAdReceived(Object ad);

        void onAdFailed(Object ad);
    }
}
