/*
 * Tracks screen state for the queue. Screen on marks the app active and tries a download; screen
 * off only marks it inactive.
 */
package com.garvevo.mobilesdk.publisher.adqueue;

import com.garvevo.mobilesdk.events.ScreenEventsListener;

class AppStateListener implements ScreenEventsListener {
	final AdQueue queue;
	
	AppStateListener(AdQueue queue) {
		this.queue = queue;
	}

	@Override
	public void onScreenOn() {
		queue.appActive.set(true);
		queue.startDownloadIfNeeded();
	}

	@Override
	public void onScreenOff() {
		queue.appActive.set(false);
	}
}
