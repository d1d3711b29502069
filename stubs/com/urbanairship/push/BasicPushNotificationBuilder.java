// A plain stand-in for Urban Airship's basic notification builder, which no registry serves, that lets
// the project's code run and rebuilds nothing of the service behind it.
package com.urbanairship.push;

import android.app.Notification;
import android.widget.RemoteViews;

import java.util.Map;

public class BasicPushNotificationBuilder implements PushNotificationBuilder {
    // The content view is the framework's icon-and-text row, holding the alert text.
    @Override
    public Notification buildNotification(String alert, Map<String, String> extras) {
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.tickerText = alert;
        notification.contentView = new RemoteViews("android", android.R.layout.activity_list_item);
        notification.contentView.setTextViewText(android.R.id.text1, alert);
        return notification;
    }
}
