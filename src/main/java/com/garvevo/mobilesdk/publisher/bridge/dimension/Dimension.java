/*
 * Stores one size in both pixels and density-independent pixels. Whichever unit is set, the other
 * is computed at once from a density fixed at construction, so reads need no math. Instances come
 * from DimensionFactory, since the constructor is package-private.
 */
package com.garvevo.mobilesdk.publisher.bridge.dimension;

/**
 * Holds a size both in pixels and in density-independent pixels.
 * The value is converted according to DimensionUnit.
 */

public class Dimension {

    private float density;
    private int pixelValue;
    private int dipValue;

    /**
     *
     * @param density for dip/pixel conversion
     */
    Dimension(float density) {
        this.density = density;
    }

    /**
     * setValue set value to the dimension
     * @param value to set.
     * @param dimensionUnit value is supplied in (pixel or dip)
     */
    public void setValue(int value, DimensionUnit dimensionUnit) {
        switch (dimensionUnit) {
            case DIP:
                dipValue = value;
                // Converting truncates toward zero: with density 1.5, 7 dip gives (int) 10.5 = 10
                // pixels.
                pixelValue = (int) (((float) value) * density);
                break;
            case PIXEL:
                pixelValue = value;
                // With density 2.0, 11 pixels gives (int) 5.5 = 5 dip, so converting back yields
                // 10, not 11. Both fields are always written together.
                dipValue = (int) (((float) value) / density);
                break;
            default:
                break;
        }
    }

    /**
     * getValue get value from the dimension.
     * @param dimensionUnit value is asked for
     * @return value of dimension
     */
    public int getValue(DimensionUnit dimensionUnit) {
        int value = 0;
        // A null unit throws NullPointerException here; both enum constants are handled, so 0 is
        // returned only for a case no branch covers.
        switch (dimensionUnit) {
            case DIP:
                value =  dipValue;
                break;
            case PIXEL:
                 value = pixelValue;
                 break;
            default:
                break;
        }
        return value;
    }
}
