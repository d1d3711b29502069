/*
 * Receives location fixes, provider enable and disable changes, and out-of-service notices from a
 * location monitor.
 */
package com.garvevo.mobilesdk.events;

import android.location.Location;

import com.garvevo.mobilesdk.location.LocationProvider;

public interface LocationCallback {

	void onOutOfService();

	void onLocationChanged(Location location);

	void onProviderStateChanged(LocationProvider provider, boolean available);

}
