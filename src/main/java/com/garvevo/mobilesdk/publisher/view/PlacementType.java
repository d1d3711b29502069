/*
 * A fixed two-value choice with no fields or methods.
 */
package com.garvevo.mobilesdk.publisher.view;

/**
 * How an ad's layout request is placed: inside its container or over the screen.
 */
public enum PlacementType
{
    INLINE, OVERLAY
}
