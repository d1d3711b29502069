/*
 * Publisher.getLocationSource returns SDK until setLocationSource picks another constant.
 */
package com.garvevo.mobilesdk.publisher;

/**
 * Where the location sent with ad requests comes from: the SDK's own location updates or a
 * location the application provides; NONE sends no location.
 */
public enum LocationSource
{
    SDK, APPLICATION, NONE
}
