// A plain stand-in for Crashlytics, which no registry serves, that lets the project's code run and
// rebuilds nothing of the service behind it.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Crashlytics extends Kit {
    private static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
    private static final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<Throwable>());
    private static final Map<String, String> keys = Collections.synchronizedMap(new HashMap<String, String>());

    public static void log(String message) {
        messages.add(message);
    }

    /**
     * Accepts calls before Fabric.with, where Crashlytics throws IllegalStateException.
     */
    public static void logException(Throwable throwable) {
        exceptions.add(throwable);
    }

    public static void setString(String key, String value) {
        keys.put(key, value);
    }
}
