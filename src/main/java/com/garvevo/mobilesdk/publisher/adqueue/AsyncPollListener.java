/*
 * Receives one ad from an async poll, or null when none came.
 */
package com.garvevo.mobilesdk.publisher.adqueue;

import com.garvevo.mobilesdk.publisher.display.model.AdResponse;

public interface AsyncPollListener {
	void onAdPolled(AdResponse polledAd);
}
