/*
 * Process-wide factory that gives every Dimension the same screen density. init must run before
 * getInstance, which otherwise throws IllegalStateException.
 */
package com.garvevo.mobilesdk.publisher.bridge.dimension;

public class DimensionFactory {

    private float density;
    private static DimensionFactory instance;

    private DimensionFactory(float density) {
        this.density = density;
    }

    public static DimensionFactory getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Please initialize the factory.");
        }
        return instance;
    }

    /**
     * Only the first call counts; later calls with another density are ignored, so the density
     * cannot change once set.
     */
    public static void init(float density) {
        if (instance == null) {
            instance = new DimensionFactory(density);
        }
    }

    public Dimension createDimension(int value, DimensionUnit dimensionUnit) {
        Dimension dimension = new Dimension(this.density);
        dimension.setValue(value, dimensionUnit);
        return dimension;
    }
}
