/*
 * Runs on the monitor's handler and registers one provider listener for location updates. It reads
 * the publisher's location filter and uses one of three requestLocationUpdates forms: the system
 * chooses the provider by criteria, the listener's own provider uses the filter's limits, or that
 * provider runs with no limits.
 */
package com.garvevo.mobilesdk.events;

import android.location.Criteria;

import com.garvevo.mobilesdk.async.SafeRunnable;
import com.garvevo.mobilesdk.publisher.LocationFilter;
import com.garvevo.mobilesdk.publisher.Publisher;

/**
 * Requests location updates for the provider listener, applying the
 * publisher's location filter if present.
 * 
 */
class ApplyLocationFilterTask extends SafeRunnable {

	/**
	 * Gives the provider name and the callback object, and through its monitor the
	 * LocationManager.
	 */
	final ProviderLocationListener providerListener;

	ApplyLocationFilterTask(ProviderLocationListener providerListener) {
		this.providerListener = providerListener;
	}

	@Override
	public void execute() {
		LocationFilter filter = Publisher.getLocationFilter();

		if (filter != null) {
			LocationMonitor.logger.debug("Obtained location filter.");
			long mintime = filter.getMinTime();
			float distance = filter.getMinDistance();
			Criteria criteria = filter.getCriteria();

			// When criteria are set, the system picks the provider, so this listener's provider
			// name is ignored. A null Looper delivers callbacks on the thread that runs this task.
			if (criteria != null) {
				LocationMonitor.logger
						.debug("Will apply location filter with properties: minTime, minDistance and criteria.");
				providerListener.monitor.locationManager
						.requestLocationUpdates(mintime, distance, criteria,
								providerListener, null);
			} else {
				LocationMonitor.logger
						.debug("Will apply location filter with properties: minTime and minDistance.");
				providerListener.monitor.locationManager
						.requestLocationUpdates(providerListener.provider,
								mintime, distance, providerListener);
			}
		} else {
			LocationMonitor.logger
					.debug("No location filter found. Will apply default values.");
			// Zero time and zero distance ask for updates as often as the provider makes them.
			providerListener.monitor.locationManager.requestLocationUpdates(
					providerListener.provider, 0, 0.0f, providerListener);
		}
	}
}
