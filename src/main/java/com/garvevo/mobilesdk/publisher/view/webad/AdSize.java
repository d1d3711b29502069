package com.garvevo.mobilesdk.publisher.view.webad;

/**
 * Container to describe ad size
 */
public class AdSize implements Comparable {

    private int height;

    private int width;

    @Override
    public int compareTo(Object adSize) {
        // Throws ClassCastException for anything that is not an AdSize.
        return compareArea((AdSize) adSize);
    }

    /**
     * Ad constructor
     *
     * @param width  the init width
     * @param height the init height
     */
    public AdSize(int width, int height) {
        this.height = height;
        this.width = width;
    }

    /**
     * Takes a given arbitrary AdSize and compares the surface area to the 'this' AdSize.
     *
     * @param adSize - the AdSize to compare to this one
     * @return 0 if both sizes have the same dimensions in either orientation or the same area, otherwise -1 if our
     * area is less than the area of the AdSize provided, else 1.
     */
    public int compareArea(AdSize adSize) {
        // are both dimensions the same?
        if ((adSize.width == this.width && adSize.height == this.height) || (adSize.width == this.height && adSize.height == this.width)) {
            return 0;
        } else {
            // 50x320 against 320x50 gives 0, since rotation counts as equal. 300x250 (75000)
            // against 320x50 (16000) gives 1. Equal areas of other shapes, such as 100x40 against
            // 80x50, give 0 both ways.
            return Integer.compare(this.width * this.height, adSize.width * adSize.height);
        }
    }
}
