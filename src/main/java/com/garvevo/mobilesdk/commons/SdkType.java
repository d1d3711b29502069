/*
 * A plain enum with two constants, PUBLISHER first and ANALYTICS second.
 */
package com.garvevo.mobilesdk.commons;

/**
 * The SDK kinds whose versions version.properties holds.
 */
public enum SdkType
{
    PUBLISHER, ANALYTICS
}
