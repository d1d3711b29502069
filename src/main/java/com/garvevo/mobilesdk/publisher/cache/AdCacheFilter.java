/*
 * Holds one ad in a package-private field that CacheUrlResolver reads; a null ad is not rejected
 * here.
 */
package com.garvevo.mobilesdk.publisher.cache;

import com.garvevo.mobilesdk.publisher.display.model.AdResponse;

/**
 * Limits a cache lookup to the files of one cached ad.
 */
public class AdCacheFilter
{

    final AdResponse ad;

    public AdCacheFilter(AdResponse ad)
    {
        this.ad = ad;
    }
}
