/*
 * Relays network monitor changes to NetworkTracker, which ignores the up/down flag and rereads the
 * network type before injecting it.
 */
package com.garvevo.mobilesdk.publisher.bridge.content;

import com.garvevo.mobilesdk.events.NetworkStateListener;

class NetworkListenerAdapter implements NetworkStateListener {
	
	final NetworkTracker tracker;
	
	NetworkListenerAdapter(final NetworkTracker tracker) {
		this.tracker = tracker;
	}
	
	@Override
	public void onNetworkStateChanged(boolean networkUp) {
		this.tracker.sendNetworkChange();
	}
	
}
