// A plain stand-in for Urban Airship's push manager, which no registry serves, that lets the
// project's code run and rebuilds nothing of the service behind it.
package com.urbanairship.push;

import android.content.BroadcastReceiver;

import java.util.HashSet;
import java.util.Set;

public class PushManager {
    private static final PushManager shared = new PushManager();

    private Class<? extends BroadcastReceiver> intentReceiver;
    private PushNotificationBuilder notificationBuilder;
    private Set<String> tags = new HashSet<>();
    private boolean pushEnabled;

    private PushManager() {
    }

    public static PushManager shared() {
        return shared;
    }

    public static void enablePush() {
        shared.pushEnabled = true;
    }

    public void setIntentReceiver(Class<? extends BroadcastReceiver> receiver) {
        intentReceiver = receiver;
    }

    public void setNotificationBuilder(PushNotificationBuilder builder) {
        notificationBuilder = builder;
    }

    public void setTags(Set<String> newTags) {
        tags = new HashSet<>(newTags);
    }
}
