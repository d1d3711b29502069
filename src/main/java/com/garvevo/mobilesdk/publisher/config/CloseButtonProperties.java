/*
 * Each setter stores its value and switches the source type, so the last setter called decides
 * which button is shown; the other value stays stored but unused. For example, setResourceId then
 * setDensityDrawables leaves source type 2.
 */
package com.garvevo.mobilesdk.publisher.config;

/**
 * The publisher's close button for interstitials: source type 1 is an app drawable resource, 2 a
 * set of drawables per screen density, anything else the SDK's own button.
 */
public class CloseButtonProperties
{

    /**
     * 0 until a setter runs, which counts as anything else: the SDK's own button.
     */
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

    /**
     * The close button shows this drawable resource of the app (source type 1).
     */
    public void setResourceId(int resourceId)
    {
        this.resourceId = resourceId;
        sourceType = 1;
    }

    /**
     * The close button shows the drawable for the screen's size (source type 2).
     */
    public void setDensityDrawables(DensityDrawables densityDrawables)
    {
        this.densityDrawables = densityDrawables;
        sourceType = 2;
    }
}
