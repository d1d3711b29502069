/*
 * Relays location monitor callbacks to LocationTracker: a new location becomes a location property
 * script, out-of-service becomes an error event, and provider changes update the tracker's GPS and
 * network flags, which raise an error once both are off.
 */
package com.garvevo.mobilesdk.publisher.bridge.content;

import android.location.Location;

import com.garvevo.mobilesdk.events.LocationCallback;
import com.garvevo.mobilesdk.location.LocationProvider;

class LocationListenerAdapter implements LocationCallback {
	
	final LocationTracker tracker;

	LocationListenerAdapter(LocationTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onProviderStateChanged(LocationProvider locationProvider,
			boolean enabled) {

		this.tracker.onProviderStateChanged(locationProvider, enabled);
	}

	@Override
	public void onLocationChanged(Location location) {
		this.tracker.sendLocation(location);
	}

	@Override
	public void onOutOfService() {
		this.tracker.reportLocationFailure();
	}
}
