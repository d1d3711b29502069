/*
 * Gathers the device facts an ad request carries, reading each one live on every call. The
 * advertising id comes from Google Play services, the connection type from the NetworkMonitor, and
 * maker, model and OS from build constants. Screen size and density come from the context's
 * display metrics and the carrier from the telephony service. Nothing is cached, so two calls can
 * differ after a network change or a rotation.
 */
package com.garvevo.mobilesdk.commons.device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.garvevo.mobilesdk.events.NetworkMonitor;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * The device facts sent with an ad request. Built on the download thread, so reading the
 * advertising id may block.
 */
public class AdContext
{

    private final Context context;
    private final NetworkMonitor networkMonitor;

    public AdContext(Context context, NetworkMonitor networkMonitor)
    {
        this.context = context;
        this.networkMonitor = networkMonitor;
    }

    /**
     * The Google Play advertising id, or an id of type NONE where Google Play services cannot
     * give one.
     */
    public AdvertisingIdInfo getAdvertisingIdInfo()
    {
        // Any failure lands in the catch and yields NONE with a null id and tracking not limited.
        // That covers Play services being absent and a call from the main thread, which the
        // library rejects with IllegalStateException.
        try
        {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return new AdvertisingIdInfo(IdType.ADVERTISING_ID, info.getId(), info.isLimitAdTrackingEnabled());
        }
        catch (Exception e)
        {
            return new AdvertisingIdInfo(IdType.NONE, null, false);
        }
    }

    /**
     * wifi, cell, offline or unknown.
     */
    public String getConnectionType()
    {
        return networkMonitor.getNetworkType();
    }

    public String getDeviceManufacturer()
    {
        return Build.MANUFACTURER;
    }

    public String getDeviceModel()
    {
        return Build.MODEL;
    }

    public String getDeviceOs()
    {
        return "Android " + Build.VERSION.RELEASE;
    }

    public int getScreenWidth()
    {
        return getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight()
    {
        return getDisplayMetrics().heightPixels;
    }

    public float getScreenDensity()
    {
        return getDisplayMetrics().density;
    }

    /**
     * The mobile network operator's name, null where there is none.
     */
    public String getCarrier()
    {
        // A missing telephony service and an empty operator name both come out as null, so callers
        // test for null alone.
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrier = telephony == null ? null : telephony.getNetworkOperatorName();
        return carrier == null || carrier.length() == 0 ? null : carrier;
    }

    private DisplayMetrics getDisplayMetrics()
    {
        return context.getResources().getDisplayMetrics();
    }
}
