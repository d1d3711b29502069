/*
 * Immutable triple, set once in the constructor and handed out by Publisher.getLocationFilter. The
 * Criteria is kept by reference, so changing that object later changes this filter.
 */
package com.garvevo.mobilesdk.publisher;

import android.location.Criteria;

/**
 * How often and how precisely the SDK asks for location updates.
 */
public class LocationFilter
{

    private final long minTime;
    private final float minDistance;
    private final Criteria criteria;

    public LocationFilter(long minTime, float minDistance, Criteria criteria)
    {
        this.minTime = minTime;
        this.minDistance = minDistance;
        this.criteria = criteria;
    }

    public long getMinTime()
    {
        return minTime;
    }

    public float getMinDistance()
    {
        return minDistance;
    }

    public Criteria getCriteria()
    {
        return criteria;
    }
}
