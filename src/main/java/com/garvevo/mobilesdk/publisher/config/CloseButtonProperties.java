package com.garvevo.mobilesdk.publisher.config;

/**
 * The publisher's close button for interstitials: source type 1 is an app drawable resource, 2 a
 * set of drawables per screen density, anything else the SDK's own button.
 */
public class CloseButtonProperties
{

    private int sourceType;
    private int resourceId;
    private DensityDrawables densityDrawables;

    public int getSourceType()
    {
        return sourceType;
    }

    public int getResourceId()
    {
        return resourceId;
    }

    public DensityDrawables getDensityDrawables()
    {
        return densityDrawables;
    }
}
