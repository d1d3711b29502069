/*
 * Immutable holder that AdContext.getAdvertisingIdInfo fills. For IdType.NONE the id is null and
 * the tracking flag false, so callers check the type before using the id.
 */
package com.garvevo.mobilesdk.commons.device;

/**
 * A device id, its kind, and whether the user limited ad tracking.
 */
public class AdvertisingIdInfo
{

    private final IdType idType;
    private final String id;
    private final boolean limitAdTrackingEnabled;

    public AdvertisingIdInfo(IdType idType, String id, boolean limitAdTrackingEnabled)
    {
        this.idType = idType;
        this.id = id;
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    public IdType getIdType()
    {
        return idType;
    }

    public String getId()
    {
        return id;
    }

    public boolean isLimitAdTrackingEnabled()
    {
        return limitAdTrackingEnabled;
    }
}
