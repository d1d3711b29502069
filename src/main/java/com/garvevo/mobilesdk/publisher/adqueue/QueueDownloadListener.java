/*
 * Stores each downloaded ad for the queue under its lock, either in the cache or in the
 * non-cachable queue. It then answers any waiting async poll and starts the next download while
 * room remains, so each stored ad chains into another download until a limit is reached. Failures
 * and null results only answer a waiting caller, through a poll that may itself start a download.
 * An ad with unsupported mediation gets the caller a direct null.
 */
package com.garvevo.mobilesdk.publisher.adqueue;

import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.AdType;

class QueueDownloadListener implements AdDownloadListener {
	final AdQueue queue;
	
	QueueDownloadListener(AdQueue queue) {
		this.queue = queue;
	}
	
	@Override
	public void onDownloadFailed(Exception e) {
		AdQueue.LOG.error("failed to download ad.", e);
		// The waiting caller gets whatever a poll finds, possibly null.
		synchronized (queue.lock) {
			if (queue.pollListener != null) {
				queue.notifyPollListener();
			}
		}
	}
	
	@Override
	public void onDownloaded(AdResponse downloaded) {
		synchronized (queue.lock) {
			if (downloaded == null) {
				AdQueue.LOG.error("downloaded is null");
				if (queue.pollListener != null) {
					queue.notifyPollListener();
				}
				return;
			}
			queue.updateLimits(downloaded);
			// Size before adding; used in the log lines when the ad does not go into the cache.
			int cacheSize = queue.cache.size();
			
			// Check mediation support
			if (AdType.MEDIATION.equals(downloaded.getAdType()) && 
					(downloaded.getMediationPartner() == null ||
					!queue.request.getMediationPartners().contains(downloaded.getMediationPartner()))) {
				// The unsupported ad is dropped, the waiting caller gets null directly, and this
				// callback starts no further download.
				AdQueue.LOG.warn(downloaded.getAdType() + " mediation is not supported by the application.");
				if (queue.pollListener != null) {
					queue.pollListener.onAdPolled(null);
				}
				queue.pollListener = null;
				return;
			}
			
			// Add to cache or non-cacheable queue
			if (downloaded.isCacheable() && !queue.hasWritePermission()) {
				AdQueue.LOG.debug("Ad can not be cached without WRITE_EXTERNAL_STORAGE permission");
			}
			
			// Cached only when cacheable, when GARVEVO_RICH, ORMMA and MRAID ads carry a manifest URL,
			// when the launcher check passes and when storage is writable.
			if(downloaded.isCacheable() && 
			   (!downloaded.getAdType().equals(AdType.GARVEVO_RICH) || 
			    (downloaded.getAdType().equals(AdType.GARVEVO_RICH) && 
				 downloaded.getManifestUrl() != null)) && 
			   (!downloaded.getAdType().equals(AdType.ORMMA) || 
			    (downloaded.getAdType().equals(AdType.ORMMA) && 
				 downloaded.getManifestUrl() != null)) && 
			   (!downloaded.getAdType().equals(AdType.MRAID) || 
			    (downloaded.getAdType().equals(AdType.MRAID) && 
				 downloaded.getManifestUrl() != null)) &&
				 AdQueue.isHomeLauncherSupported(queue.context) &&
				 queue.hasWritePermission()) {		
			
				try {
					queue.cache.add(downloaded);
					cacheSize = queue.cache.size();
					AdQueue.LOG.debug("Added ad to cachables. NC[" + queue.nonCachableAds.size() + "] C[" + cacheSize + "]");
				} catch (Exception e) {
					AdQueue.LOG.error("Could not cache the ad. Adding it to non cacheable queue.", e);
					// If caching fails, the ad is queued as non-cachable with cacheable and offline
					// enabled cleared.
					downloaded.setCacheable(false);
					downloaded.setOfflineEnabled(false);
					queue.nonCachableAds.offer(downloaded);
					AdQueue.LOG.debug("Added ad to non-cachables. NC[" + queue.nonCachableAds.size() + "] C[" + cacheSize + "]");
				}
			} else {
				// Ads that fail any of the conditions are queued as non-cachable with both flags
				// cleared.
				downloaded.setCacheable(false);
				downloaded.setOfflineEnabled(false);
				queue.nonCachableAds.offer(downloaded);
				AdQueue.LOG.debug("Added ad to non-cachables. NC[" + queue.nonCachableAds.size() + "] C[" + cacheSize + "]");
			}

			// The waiting caller is answered through a poll, so it may receive a cached ad instead
			// of this one.
			if (queue.pollListener != null) {
				queue.notifyPollListener();
			}
			// Chains the next download. The chain stops once a store reaches its limit, downloads
			// are paused, the network drops or the app goes inactive.
			queue.startDownloadIfNeeded();
		}
	}
}
