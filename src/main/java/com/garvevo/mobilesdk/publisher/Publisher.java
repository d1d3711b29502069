/*
 * Holds the location settings as static fields shared by the whole process; the private
 * constructor keeps the class from being instantiated.
 */
package com.garvevo.mobilesdk.publisher;

import android.location.Location;

/**
 * The SDK's location settings. By default the SDK's own location updates are used, unfiltered.
 */
public class Publisher
{

    private static LocationSource locationSource = LocationSource.SDK;
    /**
     * Starts null, so with LocationSource.APPLICATION and no location given, getLocation returns
     * null.
     */
    private static Location location;
    private static LocationFilter locationFilter;

    private Publisher()
    {
    }

    public static LocationSource getLocationSource()
    {
        return locationSource;
    }

    public static void setLocationSource(LocationSource source)
    {
        locationSource = source;
    }

    /**
     * The location the application provides; used with LocationSource.APPLICATION.
     */
    public static Location getLocation()
    {
        return location;
    }

    /**
     * Null requests every location update.
     */
    public static LocationFilter getLocationFilter()
    {
        return locationFilter;
    }
}
