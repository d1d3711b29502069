package com.garvevo.mobilesdk.publisher.bridge.sensor;

/**
 * A callback that can be triggered when a shake event is detected.
 */
public interface ShakeListener {
	public void onShake();
}
