/*
 * One cleaning pass run on the cleaner thread. It removes the legacy folder, then expired ads in
 * the repository, then sweeps the external and internal cache roots for leftover expired folders.
 * The latch from CacheCleaner is counted down however the pass ends, so awaitCleanup callers are
 * released.
 */
package com.garvevo.mobilesdk.publisher.cache;

import android.content.Context;

import com.garvevo.mobilesdk.async.SafeRunnable;
import com.garvevo.mobilesdk.exceptions.SdkException;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.persistence.AdRepository;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

final class CacheCleanerTask extends SafeRunnable {

    final Context context;
    final WeakReference<Context> contextRef;

    CacheCleanerTask(Context context, WeakReference<Context> contextRef) {
        this.context = context;
        this.contextRef = contextRef;
    }

    @Override
    public void execute() {
        try {
            CacheCleaner.cleanLegacyCache(context);
            AdRepository adRepository = PersistenceClient.getAdRepository();
            List<AdResponse> oldAds = adRepository.getAllAds();
            long now = System.currentTimeMillis();
            for (AdResponse ad : oldAds) {
                // An ad counts as expired when its expiration time is at or before now. Its
                // database entry is removed before its files, and ads without an impression URL
                // lose only the entry.
                if (ad.getExpirationTime() <= now) {
                    adRepository.deleteAd(ad);
                    if (ad.getImpressionUrl() != null) {
                        CacheCleaner.logger.debug("Deleting all files for expired ad: " + ad.getImpressionUrl());
                        CacheCleaner.deleteAdFiles(ad);
                    }
                }
            }
            final Context context = contextRef.get();
            // If the weak reference has been cleared, the folder sweep is skipped and only the
            // database part has run.
            if (context != null) {
                // Get all ad cache folder paths
                final String externalCachePath = CachePaths.getCacheDirectory(context, true);
                final String internalCachePath = CachePaths.getCacheDirectory(context, false);
                // Get all the watched ads in the database
                List<AdResponse> toBeWatchedAds = adRepository.getAllAds();
                final HashSet<String> savedCacheFiles = new LinkedHashSet<String>();
                for (AdResponse ad : toBeWatchedAds) {
                    if (ad.getImpressionUrl() != null) {
                        // The sweep compares exact strings against absolute folder paths, so an ad
                        // protects its folder only if its impression URL equals that path.
                        savedCacheFiles.add(ad.getImpressionUrl());
                    }
                }
                CacheCleaner.cleanExpiredFolders(savedCacheFiles, externalCachePath);
                CacheCleaner.cleanExpiredFolders(savedCacheFiles, internalCachePath);
            }
        } catch (SdkException e) {
            CacheCleaner.logger.error("Cleaning failed.", e);
        } finally {
            CacheCleaner.cleanupLatch.countDown();
        }
    }
}
