/*
 * Enum of two constants; AdContext yields NONE whenever the lookup fails.
 */
package com.garvevo.mobilesdk.commons.device;

/**
 * The kind of device id sent as appguid: none, or the Google Play advertising id.
 */
public enum IdType
{
    NONE, ADVERTISING_ID
}
