package com.garvevo.mobilesdk.publisher.bridge.sensor;

/**
 * Listener for tilt events
 */
public interface TiltListener {

    /**
     * A callback that will provide tilt in x, y, and z.
     */
    public void onTilt(float x, float y, float z);
}
