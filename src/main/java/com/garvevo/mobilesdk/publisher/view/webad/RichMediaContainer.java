package com.garvevo.mobilesdk.publisher.view.webad;

import android.view.View;
import android.view.ViewGroup;

/**
 * Common interface for rich media views.
 *
 */
public interface RichMediaContainer {
    /**
     * create proper layout params for the Ad rich media holder.
     */
    ViewGroup.LayoutParams createLayoutParams();

    /**
     * Implementations decide what flag means; OverlayRichMediaView ignores it and resizes.
     */
    void applyResize(int flag) throws RichMediaException;

    View getRichMediaView();
}
