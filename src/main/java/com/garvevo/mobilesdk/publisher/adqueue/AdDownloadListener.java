package com.garvevo.mobilesdk.publisher.adqueue;

import com.garvevo.mobilesdk.publisher.display.model.AdResponse;

public interface AdDownloadListener {
	
	/**
	 * 
	 * @param downloaded
	 * 		The downloaded advertisement. Can be null.
	 */
	void onDownloaded(AdResponse downloaded);
	
	/**
	 * Called instead of onDownloaded when fetching throws, with that exception.
	 */
	void onDownloadFailed(Exception e);
}
