/*
 * Wraps the platform LocationListener for one provider name and forwards its events to the owning
 * monitor's dispatcher, mapping provider names to the LocationProvider enum.
 */
package com.garvevo.mobilesdk.events;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.garvevo.mobilesdk.location.LocationProvider;

class ProviderLocationListener implements LocationListener {

	final LocationMonitor monitor;
	String provider;

	ProviderLocationListener(LocationMonitor monitor, String provider) {
		this.monitor = monitor;
		this.provider = provider;
	}

	@Override
	public void onLocationChanged(Location location) {
		// Listeners are notified before the fix is cached, so during dispatch getLastLocation()
		// still returns the previous fix.
		monitor.dispatcher.onLocationChanged(location);
		LocationMonitor.lastLocation = location;
	}

	@Override
	public void onProviderDisabled(String provider) {
		// Any provider name without gps in it, for example the passive provider, is reported as
		// NETWORK.
		if (provider.contains("gps")) {
			monitor.dispatcher.onProviderStateChanged(LocationProvider.GPS,
					false);
		} else {
			monitor.dispatcher.onProviderStateChanged(
					LocationProvider.NETWORK, false);
		}
	}

	@Override
	public void onProviderEnabled(String provider) {
		if (provider.contains("gps")) {
			monitor.dispatcher.onProviderStateChanged(LocationProvider.GPS, true);
		} else {
			monitor.dispatcher.onProviderStateChanged(LocationProvider.NETWORK,
					true);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		if (status == android.location.LocationProvider.OUT_OF_SERVICE) {
			monitor.dispatcher.onOutOfService();
		}
	}

	public void requestUpdates() {
		if (monitor.locationManager != null) {
			// Posted to the main-looper handler because the provider-name form of
			// requestLocationUpdates delivers callbacks on the calling thread's Looper.
			monitor.handler.post(new ApplyLocationFilterTask(this));
		}
	}

	public void removeUpdates() {
		monitor.locationManager.removeUpdates(this);
	}
}
