/*
 * Immutable holder of display data for one card: an icon as a TypedResource, plus image, title,
 * summary, button, color and URL ids.
 */
package com.sydatia.mobile.copa2015.ui.model;

/**
 * Display data for one pager card; every int holds a resource id.
 */
public class ContentItem
{

    public final int imageRes;
    /**
     * Unlike the plain int ids, the icon pairs its id with a ResourceType, as NationalTeam shows
     * with ResourceType.IMAGE.
     */
    public final TypedResource icon;
    public final int titleRes;
    public final int summaryRes;
    public final int buttonRes;
    /**
     * A color resource id, not a color value; it must be resolved through Resources before
     * painting.
     */
    public final int colorRes;
    /**
     * A string resource id, so the URL text itself is looked up per locale.
     */
    public final int urlRes;

    /**
     * The icon comes first here, although imageRes is the first field.
     */
    public ContentItem(final TypedResource icon,
                    final int imageRes,
                    final int titleRes,
                    final int summaryRes,
                    final int buttonRes,
                    final int colorRes,
                    final int urlRes)
    {
        this.imageRes = imageRes;
        this.icon = icon;
        this.titleRes = titleRes;
        this.summaryRes = summaryRes;
        this.buttonRes = buttonRes;
        this.colorRes = colorRes;
        this.urlRes = urlRes;
    }
}
