package com.garvevo.mobilesdk.publisher.persistence;

import com.garvevo.mobilesdk.exceptions.SdkException;
import com.garvevo.mobilesdk.publisher.display.model.OfflineEvent;

import java.util.List;

/**
 * Persistence contract for events recorded while offline. Every operation may fail with
 * SdkException.
 */
public interface OfflineEventRepository {

    /**
     * Return a list of all the offline events.
     *
     * @return - the list with the cached event objects
     */
    List<OfflineEvent> getAllEvents() throws SdkException;

    /**
     * Insert the specified event.
     *
     * @param event - the event model object to be inserted.
     */
    OfflineEvent insertEvent(OfflineEvent event) throws SdkException;

    /**
     * Removes the specified event.
     *
     * @param event the OfflineEvent model object.
     */
    void deleteEvent(OfflineEvent event) throws SdkException;

}
