/*
 * Immutable value set once in the constructor: the placement type plus a width and height and a
 * left and top offset. The default size that 0 x 0 restores is the one AdViewContainer keeps from
 * its first layout params.
 */
package com.garvevo.mobilesdk.publisher.view;

/**
 * The size and position an ad asks its container to take; 0 x 0 restores the default size.
 */
public class AdLayoutRequest
{

    private final PlacementType placementType;
    private final int width;
    private final int height;
    private final int left;
    private final int top;

    public AdLayoutRequest(PlacementType placementType, int width, int height, int left, int top)
    {
        this.placementType = placementType;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
    }

    public PlacementType getPlacementType()
    {
        return placementType;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public int getLeft()
    {
        return left;
    }

    public int getTop()
    {
        return top;
    }
}
