package com.garvevo.mobilesdk.publisher.cache;

import android.content.Context;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.exceptions.SdkException;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.EventKey;
import com.garvevo.mobilesdk.publisher.persistence.AdRepository;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;

/**
 * The stored ads of one request, kept in the database under the request's cache key with their
 * files in a cache folder. Database failures of size, clear and the constructor surface as
 * IllegalStateException.
 */
public class AdCache
{

    private final EventKey key;

    public AdCache(AdConfig config, Context context, MonitorManager monitorManager)
    {
        try
        {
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
        return ads().createAd(key, time, false);
    }

    /**
     * The oldest stored ad that may be shown offline, or null.
     */
    public AdResponse pollOfflineEnabled() throws SdkException
    {
        return ads().createAd(key, System.currentTimeMillis(), true);
    }

    /**
     * Removes the ad from the store; its files go when its view is recycled.
     */
    public void remove(AdResponse ad) throws SdkException
    {
        ads().deleteAd(ad);
    }

    /**
     * Storing needs the ad's page written with an ad view's bridge, which does not exist before
     * the ad is shown; the failure makes the queue keep the ad in memory instead.
     */
    public void add(AdResponse ad) throws CacheException
    {
        throw new CacheException("Ads cannot be stored in the cache.");
    }

    /**
     * Deletes every stored ad with its resources and files.
     */
    public void clear()
    {
        try
        {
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

    private AdRepository ads()
    {
        return PersistenceClient.getAdRepository();
    }
}
