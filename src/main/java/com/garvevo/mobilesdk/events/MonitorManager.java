/*
 * Creates and owns the SDK's device monitors and exposes each one through a getter. start() builds
 * them in a fixed order and starts the network, storage and orientation monitors at once; the
 * screen, sensor and location monitors are only constructed. stop() stops all six in one pass.
 */
package com.garvevo.mobilesdk.events;

import android.content.Context;

import com.garvevo.mobilesdk.logging.Logger;

public class MonitorManager {

	private static final Logger logger = Logger
			.forClass(MonitorManager.class);
	private LocationMonitor locationMonitor;
	private NetworkMonitor networkMonitor;
	private ExternalStorageMonitor externalStorageMonitor;
	private OrientationMonitor orientationMonitor;
	private ScreenEventsMonitor screenMonitor;
	private SensorMonitor sensorMonitor;

	/**
	 * Starts as true so that the constructor's call to start() runs. A second start() while
	 * running returns at once.
	 */
	private boolean stopped = true;

	public MonitorManager(Context context) {
		this.start(context);
	}

	public void start(Context context) {
		if (!stopped) {
			return;
		}
		// If a constructor throws, the monitors after it are not rebuilt and keep their previous
		// values, which are null on first start. The error is only logged.
		try {
			stopped = false;
			logger.debug("All monitors initializing.");
			networkMonitor = new NetworkMonitor(context);
			networkMonitor.start();
			externalStorageMonitor = new ExternalStorageMonitor(context);
			externalStorageMonitor.start();
			orientationMonitor = new OrientationMonitor(context);
			orientationMonitor.start();
			
			screenMonitor = new ScreenEventsMonitor(context);
			sensorMonitor = new SensorMonitor(context);
			
			locationMonitor = new LocationMonitor(context);
			
			logger.debug("All monitors initialized.");
		} catch (Exception e) {
			logger.error("Failed to initialize monitors.", e);
		}
	}
	
	public LocationMonitor getLocationMonitor(){
		return locationMonitor;
	}

	public NetworkMonitor getNetworkMonitor() {
		return networkMonitor;
	}

	public ExternalStorageMonitor getExternalStorageMonitor() {
		return externalStorageMonitor;
	}

	public OrientationMonitor getOrientationMonitor() {
		return orientationMonitor;
	}

	public ScreenEventsMonitor getScreenMonitor() {
		return screenMonitor;
	}

	public SensorMonitor getSensorMonitor() {
		return sensorMonitor;
	}

	public void stop() {
		try {
			// A failure in one stop call skips the monitors after it. The exception is logged, not
			// rethrown.
			stopped = true;
			logger.debug("All monitors stopping.");
			networkMonitor.stop();
			externalStorageMonitor.stop();
			orientationMonitor.stop();
			screenMonitor.stop();
			sensorMonitor.stop();
			locationMonitor.stop();
			logger.debug("All monitors stopped.");
		} catch (Exception e) {
			logger.error("Failed to destroy monitors.", e);
		}
	}

}
