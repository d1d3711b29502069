package com.garvevo.mobilesdk.publisher.bridge;

import com.garvevo.mobilesdk.publisher.bridge.dimension.DimensionUnit;

/**
 * Each call returns a fresh builder, and all of them convert dimensions with this same unit.
 */
public class PropertyFactory {
    private DimensionUnit unit;

    public PropertyFactory(DimensionUnit unit) {
        this.unit = unit;
    }

    public PropertiesBuilder createBuilder() {
        return new PropertiesBuilder(this.unit);
    }
}
