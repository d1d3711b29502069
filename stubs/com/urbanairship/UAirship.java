// A plain stand-in for Urban Airship, which no registry serves, that lets the project's code run and
// rebuilds nothing of the service behind it.
package com.urbanairship;

import android.app.Application;

public final class UAirship {
    private static Application application;

    private UAirship() {
    }

    /**
     * Reads no airshipconfig.properties, which Urban Airship's takeOff loads.
     */
    public static void takeOff(Application app) {
        application = app;
    }
}
