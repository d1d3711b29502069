package com.garvevo.mobilesdk.publisher.bridge.sensor;

/**
 * Listener for Orientation change events
 */
public interface OrientationListener {

    /**
     * A callback that can be triggered when the device orientation changes.
     */
	public void onOrientationChanged(float azimuth);
}
