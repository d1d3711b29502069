/*
 * Fixed width-by-height pairs in pixels, all portrait; for example, an HDPI screen is taken as 480
 * wide and 800 high.
 */
package com.garvevo.mobilesdk.publisher.screen;

import com.garvevo.mobilesdk.publisher.view.webad.AdSize;

/**
 * The typical screen resolution of each density bucket, smallest first.
 */
public class ScreenSizes
{

    public static final AdSize MDPI_SIZE = new AdSize(320, 480);
    public static final AdSize HDPI_SIZE = new AdSize(480, 800);
    public static final AdSize XHDPI_SIZE = new AdSize(720, 1280);

    private ScreenSizes()
    {
    }
}
