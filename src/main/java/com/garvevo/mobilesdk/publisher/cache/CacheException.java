/*
 * Checked, and separate from MediationException; AdCache.add declares it.
 */
package com.garvevo.mobilesdk.publisher.cache;

/**
 * A cache folder could not be made.
 */
public class CacheException extends Exception
{

    public CacheException(String detailMessage)
    {
        super(detailMessage);
    }
}
