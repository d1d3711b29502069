package com.garvevo.mobilesdk.publisher.bridge.content;

import android.content.Context;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.bridge.ormma.OrmmaEvents;
import com.garvevo.mobilesdk.publisher.bridge.sensor.OrientationListener;
import com.garvevo.mobilesdk.publisher.bridge.sensor.ShakeDetector;
import com.garvevo.mobilesdk.publisher.bridge.sensor.ShakeListener;
import com.garvevo.mobilesdk.publisher.bridge.sensor.TiltListener;
import com.garvevo.mobilesdk.publisher.view.webad.AdContentHost;

/**
 * The main purpose of this component is to provide information related to motion caught by sensors. This class:
 * <ul>
 * <li>Tracks whenever a user shakes or tilts the device</li>
 * <li>Updates the amount of rotation (in X, Y, and Z axes) for any tilt applied to the device</li>
 * <li>Updates the heading of the device</li>
 * </ul>
 * 
 */
public class MotionTracker extends BaseContentLoader implements OrientationListener, ShakeListener, TiltListener {

	private static final Logger log = Logger.forClass(MotionTracker.class);

	private ShakeDetector shakeDetector;
	private AdContentHost adView;
	final int shakeIntervalMs = 1000;
	private float lastX = 0;
	private float lastY = 0;
	private float lastZ = 0;

	public MotionTracker(AdContentHost adView, Context context, MonitorManager monitorManager) {
		super(context);
		// The detector is tied to the sensor monitor; stopSensors releases it.
		shakeDetector = new ShakeDetector(context, monitorManager.getSensorMonitor());
		this.adView = adView;
		shakeDetector.setListeners(this, this, this);
	}

	@Override
	public void onShake() {
		String js = OrmmaEvents.fireShakeEvent();
		log.debug("onShake: " + js);
		adView.injectJavascript(js);
	}

	@Override
	public void onTilt(float x, float y, float z) {
		lastX = x;
		lastY = y;
		lastZ = z;

		String js = propertyFactory.createBuilder().addTilt(x, y, z).build();
		adView.injectJavascript(js);
	}

	@Override
	public void onOrientationChanged(float heading) {
		// radians to degrees
		int ret = (int) (heading * (180 / Math.PI));
		// The conversion truncates toward zero. A heading of -1.5708 rad gives -90 degrees, which
		// is stored as 270.
		if (ret < 0) {
			ret = 360 + ret;
		}
		String js = propertyFactory.createBuilder().addHeading(ret).build();
		adView.injectJavascript(js);
	}

	/**
	 * Called from DeviceBridge.stopListeners.
	 */
	public void stopSensors() {
		shakeDetector.release();
	}
}
