package com.garvevo.mobilesdk.publisher.view.webad;

import android.view.ViewGroup;

/**
 * Generates layout parameters for rich media ads.
 *
 */
public interface LayoutProvider {

    /**
     * create proper layout params for the Ad rich media holder.
     */
    ViewGroup.LayoutParams createLayoutParams();

    /**
     * The meaning of flag is left to the implementing class.
     */
    void applyResize(int flag) throws RichMediaException;
}
