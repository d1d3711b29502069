/*
 * Maps each ScreenDensity to at most one drawable. Setting a density again replaces its drawable,
 * and a density never set returns null. The EnumMap keeps entries in bucket order and rejects a
 * null key.
 */
package com.garvevo.mobilesdk.publisher.config;

import android.graphics.drawable.Drawable;

import com.garvevo.mobilesdk.publisher.density.ScreenDensity;

import java.util.EnumMap;
import java.util.Map;

/**
 * Close button drawables, one per screen density.
 */
public class DensityDrawables
{

    private Map<ScreenDensity, Drawable> drawables = new EnumMap<ScreenDensity, Drawable>(ScreenDensity.class);

    public Drawable getDrawable(ScreenDensity density)
    {
        return drawables.get(density);
    }

    public void setDrawable(ScreenDensity density, Drawable drawable)
    {
        drawables.put(density, drawable);
    }
}
