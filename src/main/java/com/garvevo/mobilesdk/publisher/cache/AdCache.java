/*
 * Stores the ads of one ad request in the persistence layer and reads them back oldest first. The
 * constructor registers the request's EventKey with the cache repository, and every later call
 * goes to the ad repository under the key it returned. add writes the ad's page and downloads its
 * resources before the final save. poll and pollOfflineEnabled pick the next stored ad, and remove
 * or clear delete ads.
 */
package com.garvevo.mobilesdk.publisher.cache;

import android.content.Context;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.exceptions.SdkException;
import com.garvevo.mobilesdk.publisher.bridge.content.AdContentLoader;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.EventKey;
import com.garvevo.mobilesdk.publisher.persistence.AdRepository;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;

import java.io.IOException;

/**
 * The stored ads of one request, kept in the database under the request's cache key with their
 * files in a cache folder. Database failures of size, clear and the constructor surface as
 * IllegalStateException.
 */
public class AdCache
{

    private final EventKey key;
    private final AdConfig config;
    private final Context context;
    private final MonitorManager monitorManager;

    public AdCache(AdConfig config, Context context, MonitorManager monitorManager)
    {
        this.config = config;
        this.context = context;
        this.monitorManager = monitorManager;
        try
        {
            // Keeps the key that saveCache returns; every other method queries with it.
            this.key = PersistenceClient.getCacheRepository().saveCache(new EventKey(config));
        }
        catch (SdkException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public int size()
    {
        try
        {
            return ads().countAds(key);
        }
        catch (SdkException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The oldest stored ad received before the given time, or null.
     */
    public AdResponse poll(long time) throws SdkException
    {
        return ads().findOldestAd(key, time, false);
    }

    /**
     * The oldest stored ad that may be shown offline, or null.
     */
    public AdResponse pollOfflineEnabled() throws SdkException
    {
        // The current time as the bound makes every ad received so far eligible; the true flag
        // limits the search to offline-enabled ads.
        return ads().findOldestAd(key, System.currentTimeMillis(), true);
    }

    /**
     * Removes the ad from the store; its files go when its view is recycled.
     */
    public void remove(AdResponse ad) throws SdkException
    {
        ads().deleteAd(ad);
    }

    /**
     * Stores the ad under the cache key: its page and resources go into a new cache folder, on
     * external storage while that is writable. Downloads, so it must not run on the UI thread.
     */
    public void add(AdResponse ad) throws CacheException, IOException, SdkException
    {
        boolean external = monitorManager.getExternalStorageMonitor().isWritable();
        String folder = CachePaths.createCacheDirectory(context, external, (int) key.getTimestamp());
        ad.setImpressionUrl(folder);
        ad.setClickTrackingUrl(new AdContentLoader(config, context).writeAdHtml(context, ad, folder).getUrl());
        // Attaching comes before the download and saving after it, so the saved record carries the
        // offline flag as the download left it.
        ads().attachToCache(ad, key);
        new CacheDownloader().downloadResources(ad);
        // A resource that could not be downloaded has cleared the ad's offline flag.
        ads().saveAd(ad);
    }

    /**
     * Deletes every stored ad with its resources and files.
     */
    public void clear()
    {
        try
        {
            // For each ad, its database row goes first, then its resource rows, then its files.
            // The first SdkException ends the loop and leaves the later ads in place.
            for (AdResponse ad : ads().getAdsForCache(key))
            {
                ads().deleteAd(ad);
                PersistenceClient.getResourceRepository().deleteResources(ad);
                CacheCleaner.deleteAdFiles(ad);
            }
        }
        catch (SdkException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Looked up on every call rather than stored, so the repository is whatever PersistenceClient
     * holds at that moment.
     */
    private AdRepository ads()
    {
        return PersistenceClient.getAdRepository();
    }
}
