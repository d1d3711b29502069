/*
 * Passes each location callback on to every listener registered on a LocationMonitor, on the
 * thread that delivered it.
 */
package com.garvevo.mobilesdk.events;

import android.location.Location;

import com.garvevo.mobilesdk.location.LocationProvider;

class LocationListenerDispatcher implements LocationCallback {
	final LocationMonitor monitor;

	LocationListenerDispatcher(LocationMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onOutOfService() {
		// The copy-on-write set iterates over a snapshot, so a listener added or removed during a
		// callback counts only from the next event. An exception thrown by one listener ends the
		// loop.
		for (LocationCallback listener : monitor.listeners) {
			listener.onOutOfService();
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		for (LocationCallback listener : monitor.listeners) {
			listener.onLocationChanged(location);
		}
	}

	@Override
	public void onProviderStateChanged(LocationProvider provider,
			boolean available) {
		for (LocationCallback listener : monitor.listeners) {
			listener.onProviderStateChanged(provider, available);
		}
	}

}
