/*
 * Static, stateless checks of the installed packages and the platform's API level. The rendering
 * check and the video check split at the same level, API 14, and always return opposite values.
 */
package com.garvevo.mobilesdk.publisher.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * What the device and its Android version support.
 */
public class DeviceInfo
{

    private DeviceInfo()
    {
    }

    /**
     * The installed Flash Player's version, or null where it is not installed.
     */
    public static String getFlashVersion(Context context)
    {
        try
        {
            // Flag 0 asks for no extra package data and only the version name is read. A package
            // that is not installed comes back as the caught NameNotFoundException.
            return context.getPackageManager().getPackageInfo("com.adobe.flashplayer", 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return null;
        }
    }

    /**
     * True on Android versions before 4.0 (API 14).
     */
    public static boolean requiresSoftwareRendering()
    {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Web views play HTML5 video inline from Android 4.0 on.
     */
    public static boolean supportsInlineVideo()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}
