/*
 * Tracks device location through at most two provider listeners, one for GPS and one for the
 * network provider. Which ones exist depends on the granted permissions and on the providers
 * present. start() makes each listener request updates and stop() removes them. Every fix or
 * provider change reaches the registered callbacks through the shared dispatcher, and the latest
 * fix is kept in a static field.
 */
package com.garvevo.mobilesdk.events;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;

import com.garvevo.mobilesdk.logging.Logger;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class LocationMonitor {

	static final Logger logger = Logger.forClass(LocationMonitor.class);

	final int updateIntervalMs = 1000;
	Handler handler;
	LocationCallback dispatcher;
	LocationManager locationManager;
	Set<LocationCallback> listeners;
	/**
	 * ProviderLocationListener writes this on each fix. Because it is static, every monitor
	 * instance reads the same value.
	 */
	static Location lastLocation = null;

	private boolean stopped = false;
	private boolean available = false;
	private boolean started = false;
	private ProviderLocationListener networkListener;
	private ProviderLocationListener gpsListener;

	{
		// The instance initializer runs before the constructor body, so the listener set and the
		// dispatcher exist even when permissions are missing.
		listeners = new CopyOnWriteArraySet<LocationCallback>();
		dispatcher = new LocationListenerDispatcher(this);
	}

	public LocationMonitor(Context context) {

		if (!started && !stopped) {
			boolean hasFine = hasFinePermission(context);
			boolean hasCoarse = hasCoarsePermission(context);
			// Without either permission, locationManager and handler stay null and no provider
			// listener is built, so start() has nothing to request.
			if (!hasFine && !hasCoarse) {
				available = false;
				logger.debug("Locations can not be provided to the ad container without the ACCESS_FINE_LOCATION permission.");
			} else {
				locationManager = (LocationManager) context
						.getSystemService(Context.LOCATION_SERVICE);
				handler = new Handler(context.getMainLooper());

				// GPS needs the fine permission and network needs the coarse one. Each listener is
				// built only if its provider exists.
				if (hasFine && locationManager.getProvider("gps") != null) {
					gpsListener = new ProviderLocationListener(this, "gps");
				}

				if (hasCoarse
						&& locationManager.getProvider("network") != null) {
					networkListener = new ProviderLocationListener(this,
							"network");
				}

				available = true;
			}
		}
	}

	private boolean hasFinePermission(Context context) {
		String pkgName = context.getPackageName();
		return context.getPackageManager().checkPermission(
				Manifest.permission.ACCESS_FINE_LOCATION, pkgName) == PackageManager.PERMISSION_GRANTED;
	}

	private boolean hasCoarsePermission(Context context) {
		String pkgName = context.getPackageName();
		return context.getPackageManager().checkPermission(
				Manifest.permission.ACCESS_COARSE_LOCATION, pkgName) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * The listener hears the updates once start() has requested them.
	 */
	public void addListener(LocationCallback listener) {
		this.listeners.add(listener);
	}

	public void removeListener(LocationCallback listener) {
		this.listeners.remove(listener);
	}

	public synchronized void start() {
		try {

			// started becomes true if at least one listener exists. The requests themselves run
			// later on the main-looper handler.
			if (gpsListener != null) {
				gpsListener.requestUpdates();
				started = true;
			}

			if (networkListener != null) {
				networkListener.requestUpdates();
				started = true;
			}

			if (started) {
				logger.debug("LocationMonitor started.");
			}
		} catch (Exception e) {
			logger.warn("Exception in LocationMonitor.", e);
		}
	}

	public synchronized void stop() {
		try {
			// stopped is set even if start() never ran, but updates are removed only after a
			// start.
			stopped = true;
			if (started) {
				started = false;
				if (gpsListener != null) {
					gpsListener.removeUpdates();
				}
				if (networkListener != null) {
					networkListener.removeUpdates();
				}
				logger.debug("LocationMonitor stopped.");
			}
		} catch (Exception e) {
			logger.warn("Exception in LocationMonitor.", e);
		}
	}

	public Location getLastLocation() {
		// Falls back to the network provider's last known fix only while nothing is cached. Once a
		// fix is stored, it is returned without asking the manager again.
		if (lastLocation == null && locationManager != null && locationManager.getProvider("network") != null) {
			lastLocation = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		return lastLocation;
	}

}
