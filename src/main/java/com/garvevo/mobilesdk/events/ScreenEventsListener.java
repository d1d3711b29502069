package com.garvevo.mobilesdk.events;

/**
 * This interface is similar to {@link android.hardware.SensorEventListener} and
 * implemented by classes interested in receiving screen on/off events.
 */
public interface ScreenEventsListener {
    /**
     * Called when the screen on intent is received
     */
    public void onScreenOn();

    /**
     * Called when the screen off intent is received
     */
    public void onScreenOff();
}
