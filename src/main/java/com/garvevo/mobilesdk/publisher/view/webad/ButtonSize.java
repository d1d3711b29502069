package com.garvevo.mobilesdk.publisher.view.webad;

import java.text.MessageFormat;

/**
 * Encapsulates button and asset properties.
 */

enum ButtonSize {
    /**
     * Each size n names the asset pair nxn_inactive.png and nxn_active.png under garvevo_bitmaps.
     */
    SIZE_18(18),
    SIZE_25(25),
    SIZE_33(33),
    SIZE_50(50),
    SIZE_100(100);

    int size;

    ButtonSize(final int size) {
        this.size = size;
    }

    /**
     * Get the path of the inactive image.
     * 
     * @return Path to inactive button for currently set size
     */
    public String inactivePath() {
        // SIZE_33 gives "garvevo_bitmaps/33x33_inactive.png". All sizes are below 1000, so
        // MessageFormat adds no grouping separators.
        return MessageFormat.format("garvevo_bitmaps/{0}x{1}_inactive.png", size, size);
    }

    /**
     * Resource path, with leading slash, of the inactive image.
     * 
     * @return Path to inactive button for currently set size
     */
    public String inactiveResourcePath() {
        // This is the same file as inactivePath with a leading slash; extractFromJar receives both
        // forms.
        return MessageFormat.format("/garvevo_bitmaps/{0}x{1}_inactive.png", size, size);
    }

    /**
     * Get the path of the active image.
     * 
     * @return Path to active button for currently set size
     */
    public String activePath() {
        return MessageFormat.format("garvevo_bitmaps/{0}x{1}_active.png", size, size);
    }

    /**
     * Resource path, with leading slash, of the active image.
     * 
     * @return Path to active button for currently set size
     */
    public String activeResourcePath() {
        return MessageFormat.format("/garvevo_bitmaps/{0}x{1}_active.png", size, size);
    }
}
