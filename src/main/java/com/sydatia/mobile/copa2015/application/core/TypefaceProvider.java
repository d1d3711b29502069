package com.sydatia.mobile.copa2015.application.core;

import android.graphics.Typeface;

/**
 * Gives the regular and medium typefaces used for text.
 */
public interface TypefaceProvider {
    Typeface getTypeface();
    Typeface getMediumTypeface();
}
