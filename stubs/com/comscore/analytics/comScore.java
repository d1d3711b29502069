// A plain stand-in for comScore analytics, which no registry serves, that lets the project's code run
// and rebuilds nothing of the service behind it.
package com.comscore.analytics;

import android.content.Context;

public final class comScore {
    private static String appName;
    private static Context appContext;
    private static boolean inForeground;

    private comScore() {
    }

    public static void setAppName(String name) {
        appName = name;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static void onEnterForeground() {
        inForeground = true;
    }

    public static void onExitForeground() {
        inForeground = false;
    }
}
