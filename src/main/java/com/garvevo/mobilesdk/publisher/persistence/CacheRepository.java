package com.garvevo.mobilesdk.publisher.persistence;

import com.garvevo.mobilesdk.exceptions.SdkException;
import com.garvevo.mobilesdk.publisher.display.model.EventKey;

/**
 * Persistence contract for cache containers, each identified by an EventKey.
 */
public interface CacheRepository {

    /**
     * Create a new cache container for the specified placement ID.
     *
     * @param id the placement identifier.
     * @return the key that can be used as cache identifier.
     */
    EventKey saveCache(EventKey id) throws SdkException;

}
