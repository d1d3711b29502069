/*
 * One-shot download listener for an async poll on an unbounded queue. It hands the downloaded ad
 * straight to the waiting caller without storing it. The caller gets null when the download fails
 * or when the ad uses a mediation partner the request does not list.
 */
package com.garvevo.mobilesdk.publisher.adqueue;

import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.AdType;

class PollDownloadListener implements AdDownloadListener {
	final AdQueue queue;
	final AsyncPollListener listener;
	
	PollDownloadListener(AdQueue queue, AsyncPollListener listener) {
		this.queue = queue;
		this.listener = listener;
	}
	
	@Override
	public void onDownloadFailed(Exception e) {
		AdQueue.LOG.error("failed to download ad.", e);
		listener.onAdPolled(null);
	}
	
	@Override
	public void onDownloaded(AdResponse downloaded) {
		// The limits are updated even though this ad is never queued.
		queue.updateLimits(downloaded);
		// Check mediation support
		if (AdType.MEDIATION.equals(downloaded.getAdType()) && 
				(downloaded.getMediationPartner() == null ||
						!queue.request.getMediationPartners().contains(downloaded.getMediationPartner()))) {
			listener.onAdPolled(null);
		} else {
			// Cacheable and offline enabled are cleared, as for any non-cachable ad.
			downloaded.setCacheable(false);
			downloaded.setOfflineEnabled(false);
			listener.onAdPolled(downloaded);
		}
	}
}
