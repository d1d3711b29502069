package com.garvevo.mobilesdk.publisher.persistence;

import com.garvevo.mobilesdk.exceptions.SdkException;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.Resource;

/**
 * Stores local copies of remote files, keyed by the owning ad and the file's original remote path.
 */
public interface ResourceRepository {

    /**
     * Save the specified resource.
     *
     * @param resource the Resource model object
     */
    void saveResource(Resource resource) throws SdkException;

    /**
     *
     * @param ad the AdResponse model object
     * @param originalPath the original, remote path of the file
     * @return the saved resource, if exists
     */
    Resource findResource(AdResponse ad, String originalPath) throws SdkException;

    /**
     * Delete all the resources belonging to the specified AdResponse.
     *
     * @param ad the AdResponse model object
     */
    void deleteResources(AdResponse ad) throws SdkException;

}
