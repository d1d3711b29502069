/*
 * The two ad positions on a screen; the lower-cased constant name becomes the first half of the ad
 * alias.
 */
package com.sydatia.mobile.copa2015.ads;

/**
 * Where on a screen an ad goes: the thin pencil strip at the top or the banner at the bottom.
 */
public enum AdSlot {
    PENCIL,
    BANNER
}
