/*
 * Loads two fonts from the app's assets in the constructor and returns the same two Typeface
 * objects on every call afterwards.
 */
package com.sydatia.mobile.copa2015.application.impl;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * Both typefaces are created once and shared, so callers get the same instances every time.
 */
public class DefaultTypefaceProvider implements com.sydatia.mobile.copa2015.application.core.TypefaceProvider {
    public DefaultTypefaceProvider(Context context) {
        // Loading happens in the constructor, so a missing font asset fails when the object is
        // built rather than in a getter.
        AssetManager assetManager = context.getAssets();
        // Asset paths are relative to the assets root, so the files must sit at its top level.
        regularTypeface = Typeface.createFromAsset(assetManager, "Roboto-Light.ttf");
        mediumTypeface = Typeface.createFromAsset(assetManager, "Roboto-Medium.ttf");
    }

    /**
     * Declared below the constructor, which Java allows; the compiler still checks that each final
     * field is assigned exactly once there.
     */
    private final Typeface regularTypeface;
    private final Typeface mediumTypeface;

    @Override
    public Typeface getTypeface() {
        // No lazy loading or null check, since the constructor always sets both fields.
        return regularTypeface;
    }

    @Override
    public Typeface getMediumTypeface() {
        return mediumTypeface;
    }
}
