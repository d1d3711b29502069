package com.garvevo.mobilesdk.publisher.bridge;

import com.garvevo.mobilesdk.publisher.bridge.dimension.DimensionUnit;

/**
 * Each call returns a fresh builder, and all of them convert dimensions with this same owner.
 */
public class PropertyFactory {
    private DimensionUnit owner;

    public PropertyFactory(DimensionUnit owner) {
        this.owner = owner;
    }

    public PropertiesBuilder createBuilder() {
        return new PropertiesBuilder(this.owner);
    }
}
