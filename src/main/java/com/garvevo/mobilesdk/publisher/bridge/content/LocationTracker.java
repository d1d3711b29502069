package com.garvevo.mobilesdk.publisher.bridge.content;

import android.content.Context;
import android.location.Location;

import com.garvevo.mobilesdk.events.LocationCallback;
import com.garvevo.mobilesdk.events.LocationMonitor;
import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.location.LocationProvider;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.bridge.ormma.OrmmaEvents;
import com.garvevo.mobilesdk.publisher.view.webad.AdContentHost;

/**
 * The main purpose of this component is to provide the current device location to the javascript.
 */
public class LocationTracker extends BaseContentLoader {

	private static final Logger log = Logger.forClass(LocationTracker.class);
	private boolean locationFound;
	private LocationCallback listener;
	private boolean gpsEnabled;
	private boolean networkEnabled;
	private AdContentHost adView;
	private LocationMonitor locationMonitor;

	public LocationTracker(AdContentHost adView, Context context,
			MonitorManager monitorManager) {
		super(context);

		// Both providers start as disabled, so the first report of either provider being enabled
		// counts as a change.
		locationFound = false;
		listener = new LocationListenerAdapter(this);
		gpsEnabled = false;
		networkEnabled = false;

		this.adView = adView;
		this.locationMonitor = monitorManager.getLocationMonitor();
		startLocationUpdates();
	}

	/**
	 * Adds the location listener to the location monitor.
	 */
	public void startLocationUpdates() {
		locationMonitor.addListener(listener);
	}

	/**
	 * Removes the location listener from the location monitor.
	 */
	public void stopLocationUpdates() {
		locationMonitor.removeListener(listener);
	}

	/**
	 * Sends the current location to the bridge.
	 * 
	 * @param location
	 *            The {@link android.location.Location} object to send to the bridge.
	 */
	public void sendLocation(Location location) {
		String javascript = propertyFactory.createBuilder().addLocation(location).build();
		adView.injectJavascript(javascript);
	}

	/**
	 * Send an message to the bridge indication that the device's location
	 * cannot be determined.
	 */
	public void reportLocationFailure() {
		log.warn("Location can't be determined");
		// The error event names "getLocation" as the action that failed.
		adView.injectJavascript(OrmmaEvents.fireErrorEvent("Location cannot be identified", "getLocation"));
	}

	/**
	 * A failure is reported only when a provider's state actually changes and both GPS and network
	 * are then off. Repeated callbacks with the same state report nothing, and providers other
	 * than GPS and NETWORK never count as a change.
	 */
	public void onProviderStateChanged(LocationProvider locationProvider,
			boolean enabled) {

		boolean changed = false;
		switch (locationProvider) {
		case GPS:
			if (gpsEnabled != enabled) {
				changed = true;
			}
			gpsEnabled = enabled;
			break;
		case NETWORK:
			if (networkEnabled != enabled) {
				changed = true;
			}
			networkEnabled = enabled;
			break;

		}

		if (changed) {
			if (!networkEnabled && !gpsEnabled) {
				reportLocationFailure();
			}
		}
	}

	public void resume() {
		startLocationUpdates();
	}
}
