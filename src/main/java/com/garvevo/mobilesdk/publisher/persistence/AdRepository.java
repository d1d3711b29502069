package com.garvevo.mobilesdk.publisher.persistence;

import com.garvevo.mobilesdk.exceptions.SdkException;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.EventKey;

import java.util.List;

/**
 * Persistence contract for ads, each grouped under a cache identified by an EventKey. Every
 * operation may fail with SdkException.
 */
public interface AdRepository {

    /**
     * Find the oldest ad of the specified cache stored before the given time.
     *
     * @param id the cache id
     * @return - the stored AdResponse, or null
     */
    AdResponse findOldestAd(EventKey id, long currentTime, boolean allowOfflineDisplay) throws SdkException;

    /**
     * Count the number of ads for the specified cache.
     *
     * @param id the cache identifier.
     * @return the number of ads for the specified cache identifier.
     */
    int countAds(EventKey id) throws SdkException;

    /**
     * Attach the specified {@link AdResponse} to a cache.
     * 
     * @param ad the original ad response
     * @param id the cache ID for this ad response
     * @return the AdResponse
     */
    AdResponse attachToCache(AdResponse ad, EventKey id) throws SdkException;
    
    /**
     * Save the specified AdResponse.
     *
     * @param ad the AdResponse model object.
     */
    void saveAd(AdResponse ad) throws SdkException;

    /**
     * Delete the specified AdResponse.
     *
     * @param ad the AdResponse model object.
     */
    void deleteAd(AdResponse ad) throws SdkException;

    /**
     * Return the ads composing a cache with specified ID.
     *
     * @param id the cache ID
     */
    List<AdResponse> getAdsForCache(EventKey id) throws SdkException;

    /**
     *
     * @return a list of all the stored ads
     */
    List<AdResponse> getAllAds() throws SdkException;
}
