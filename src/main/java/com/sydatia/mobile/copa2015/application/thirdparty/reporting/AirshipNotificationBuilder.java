/*
 * Builds push notifications with the library's basic layout, then puts the app logo in as both the
 * status bar icon and the icon inside the notification's content view.
 */
package com.sydatia.mobile.copa2015.application.thirdparty.reporting;

import android.app.Notification;

import com.sydatia.mobile.copa2015.R;

import java.util.Map;

public class AirshipNotificationBuilder extends com.urbanairship.push.BasicPushNotificationBuilder {
    @Override
    public Notification buildNotification(String message, Map<String, String> extras) {
        Notification notification = super.buildNotification(message, extras);
        notification.icon = R.drawable.logo_white_status_bar;
        notification.contentView.setImageViewResource(android.R.id.icon, R.drawable.logo_white);
        return notification;
    }
}
