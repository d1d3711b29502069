/*
 * Passes each orientation from the orientation monitor to OrientationTracker, which sends it with
 * the current screen, maximum and ad sizes.
 */
package com.garvevo.mobilesdk.publisher.bridge.content;

import com.garvevo.mobilesdk.events.OrientationListener;

class OrientationListenerAdapter implements OrientationListener {
	
	final OrientationTracker tracker;

	OrientationListenerAdapter(OrientationTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		tracker.sendOrientationInfo(orientation);
	}
}
