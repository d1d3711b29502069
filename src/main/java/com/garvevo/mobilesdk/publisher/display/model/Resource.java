/*
 * Immutable row linking an ad's id to one remote URL and the local path of its copy.
 * CacheUrlResolver returns that path, and ProxyServer reads the file under its root.
 */
package com.garvevo.mobilesdk.publisher.display.model;

/**
 * A local copy of one of a cached ad's remote files.
 */
public class Resource
{

    private final long adId;
    private final String originalUrl;
    private final String localFile;

    public Resource(long adId, String originalUrl, String localFile)
    {
        this.adId = adId;
        this.originalUrl = originalUrl;
        this.localFile = localFile;
    }

    public long getAdId()
    {
        return adId;
    }

    public String getOriginalUrl()
    {
        return originalUrl;
    }

    public String getLocalFile()
    {
        return localFile;
    }
}
