/*
 * Forwards connectivity changes to the queue. The queue's own connectivity check, not the flag
 * passed here, decides whether a download starts.
 */
package com.garvevo.mobilesdk.publisher.adqueue;

import com.garvevo.mobilesdk.events.NetworkStateListener;

class NetworkChangeListener implements NetworkStateListener {
	final AdQueue queue;
	
	NetworkChangeListener(AdQueue queue) {
		this.queue = queue;
	}

	@Override
	public void onNetworkStateChanged(boolean isConnected) {
		AdQueue.LOG.debug("network changed: " + (isConnected ? "connected" : "disconnected"));
		queue.startDownloadIfNeeded();
	}
}
