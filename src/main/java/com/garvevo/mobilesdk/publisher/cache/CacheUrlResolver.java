/*
 * Turns a URL into a local file path by asking the resource repository for the Resource stored for
 * the filter's ad and that URL. The filter is fixed at construction. The one-argument constructor
 * leaves it null, so that resolver answers null for every URL.
 */
package com.garvevo.mobilesdk.publisher.cache;

import com.garvevo.mobilesdk.exceptions.SdkException;
import com.garvevo.mobilesdk.publisher.display.model.Resource;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;

/**
 * Maps a remote URL to the local copy of a cached ad's file.
 */
public class CacheUrlResolver
{

    private final AdCacheFilter filter;

    public CacheUrlResolver(CacheLocation location)
    {
        this(location, null);
    }

    public CacheUrlResolver(CacheLocation location, AdCacheFilter filter)
    {
        this.filter = filter;
    }

    /**
     * The local file path, or null where no ad is given or the URL was not cached for it.
     */
    public String resolve(String url) throws SdkException
    {
        if (filter == null)
        {
            return null;
        }
        Resource resource = PersistenceClient.getResourceRepository().findResource(filter.ad, url);
        return resource == null ? null : resource.getLocalFile();
    }
}
