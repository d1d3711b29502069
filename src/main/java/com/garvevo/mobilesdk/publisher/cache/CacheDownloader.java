/*
 * Fetches every extra URL of an ad response with HttpRequester, passing the ad's impression URL
 * along with each download. Each saved file is recorded as a Resource that links the ad id, the
 * URL and the file path in the resource repository.
 */
package com.garvevo.mobilesdk.publisher.cache;

import android.os.Looper;

import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.Resource;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;
import com.garvevo.mobilesdk.publisher.mediation.fetch.http.HttpRequester;

import java.util.List;

/**
 * Downloads cacheable resources from an {AdResponse}
 */
public class CacheDownloader {

    private static final Logger logger = Logger.forClass(CacheDownloader.class);

    /**
     * Downloads all resources for the given ad response.
     * This method should be called from a non-UI thread.
     */
    public void downloadResources(AdResponse adResponse) {

        //check if this is executed on the UI thread
        long mainThreadId = Looper.getMainLooper().getThread().getId();
        // Compares the current thread id with the main looper's thread id, so a call on the UI
        // thread fails at once with IllegalThreadStateException instead of doing network work
        // there.
        if (Thread.currentThread().getId() == mainThreadId) {
            throw new IllegalThreadStateException("Caching should not be initiated on the UI thread. " +
                    "Please use an asynchronous task for this.");
        }

        final List<String> resourceUrls = adResponse.getExtraUrls();
        // An ad with no extra URLs returns without touching its offline flag.
        if (resourceUrls == null || resourceUrls.isEmpty()) {
            logger.warn("There is no resource to be cached for Ad: " + adResponse.getImpressionUrl());
            return;
        }

        final HttpRequester httpRequester = new HttpRequester();

        for (String url : resourceUrls) {
            logger.verbose("Downloading: " + url);
            try {
                final String filePath = httpRequester.downloadFile(url, adResponse.getImpressionUrl());
                logger.verbose("Resource downloaded with success to: " + filePath);

                Resource resource = new Resource(adResponse.getId(), url, filePath);
                PersistenceClient.getResourceRepository().saveResource(resource);
            } catch (final Exception e) {
                logger.warn("Could not download resource: " + url + ", " + e.getMessage());
                adResponse.setOfflineEnabled(false);
            }
        }
    }
}
