/*
 * Builds the rich media layout through the overlay container if one is set, otherwise through the
 * inline one. It returns null when neither is set. Every call clears the dirty flag, whatever the
 * result.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import android.view.ViewGroup;

import com.garvevo.mobilesdk.logging.Logger;

/**
 * Controls the layout properties of inline and overlay ads.
 *
 */
public class RichMediaLayoutController {
    private static final Logger LOG = Logger.forClass(RichMediaLayoutController.class);
    private OverlayRichMediaView overlay;
    private InlineRichMediaView inline;

    private boolean layoutDirty;

    public ViewGroup.LayoutParams createLayoutParams() {
        ViewGroup.LayoutParams params = null;

        if (overlay != null) {
            params = overlay.createLayoutParams();
        } else if (inline != null) {
            params = inline.createLayoutParams();
        }

        layoutDirty = false;

        return params;
    }

    public boolean isLayoutDirty() {
        return layoutDirty;
    }

}
