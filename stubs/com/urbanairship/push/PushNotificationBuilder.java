// A plain stand-in for Urban Airship's notification builder type, which no registry serves, that lets
// the project's code run and rebuilds nothing of the service behind it.
package com.urbanairship.push;

import android.app.Notification;

import java.util.Map;

public interface PushNotificationBuilder {
    Notification buildNotification(String alert, Map<String, String> extras);
}
