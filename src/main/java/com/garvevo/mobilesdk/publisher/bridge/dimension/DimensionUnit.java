/*
 * The two units Dimension converts between using its density.
 */
package com.garvevo.mobilesdk.publisher.bridge.dimension;

/**
 * Unit a dimension value is given in.
 */
public enum DimensionUnit {
    PIXEL,
    DIP
}
