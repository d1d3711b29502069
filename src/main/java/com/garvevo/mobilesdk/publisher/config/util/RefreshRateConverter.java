/*
 * Identity conversion: 30 comes back as 30, and 0 stays 0, which keeps refreshing off.
 */
package com.garvevo.mobilesdk.publisher.config.util;

/**
 * Converts the refresh interval the server sends (seconds; 0 turns refreshing off) into the one an
 * ad keeps. The value is taken as sent; null stays null.
 */
public class RefreshRateConverter
{

    public Integer convertRefreshRate(Integer refreshRate)
    {
        return refreshRate;
    }
}
