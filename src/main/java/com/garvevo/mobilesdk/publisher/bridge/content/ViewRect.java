/*
 * Mutable public fields with no checks; all four start at 0.
 */
package com.garvevo.mobilesdk.publisher.bridge.content;

/**
 * A rectangle in pixels: the ad container's position and size, or a size alone.
 */
public class ViewRect
{

    public int x;
    public int y;
    public int width;
    public int height;
}
