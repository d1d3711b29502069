/*
 * Ordered from lowest to highest density; ordinals follow that order.
 */
package com.garvevo.mobilesdk.publisher.density;

/**
 * Screen density buckets.
 */
public enum ScreenDensity
{
    LDPI, MDPI, HDPI, XHDPI
}
