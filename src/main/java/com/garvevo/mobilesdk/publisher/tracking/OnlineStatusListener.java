/*
 * Forwards each network state change into its OfflineEventTracker's online flag, which track reads
 * to choose between sending and storing.
 */
package com.garvevo.mobilesdk.publisher.tracking;

import com.garvevo.mobilesdk.events.NetworkStateListener;

class OnlineStatusListener implements NetworkStateListener {

	final OfflineEventTracker owner;

	OnlineStatusListener(OfflineEventTracker owner) {
		this.owner = owner;
	}

	@Override
	public void onNetworkStateChanged(boolean isOnline) {
		owner.online.set(isOnline);
	}

}
