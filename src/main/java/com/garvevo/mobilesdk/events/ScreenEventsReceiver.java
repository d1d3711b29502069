/*
 * Turns screen-off and screen-on broadcasts into calls on every listener of the given
 * ScreenEventsMonitor. Any other action is ignored.
 */
package com.garvevo.mobilesdk.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Internal class used by {@link ScreenEventsMonitor}.
 */
class ScreenEventsReceiver extends BroadcastReceiver {
    final ScreenEventsMonitor monitor;

    ScreenEventsReceiver(ScreenEventsMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A null action, or a listener that throws, ends in the catch below, which logs a
            // warning. Listeners after the one that threw get no call for this broadcast.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                for (ScreenEventsListener listener : monitor.listeners) {
                    listener.onScreenOff();
                }
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                for (ScreenEventsListener listener : monitor.listeners) {
                    listener.onScreenOn();
                }
            }
        } catch (Exception e) {
            ScreenEventsMonitor.logger.warn("Exception in ScreenEventsMonitor.", e);
        }
    }
}
