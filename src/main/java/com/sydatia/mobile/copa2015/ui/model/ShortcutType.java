/*
 * Defines the three shortcut pages of the matches screen. Each one turns six resource ids into a
 * single ContentItem, built once when the enum initializes. getAll returns those items in a fixed
 * order, and MatchesPresenter hands that list to its view.
 */
package com.sydatia.mobile.copa2015.ui.model;

import com.sydatia.mobile.copa2015.R;

import java.util.Arrays;
import java.util.List;

public enum ShortcutType
{
    FULL_CALENDAR(
            R.drawable.ico_calender,
            R.drawable.calender,
            R.string.calendar_title,
            R.string.calendar_summary,
            R.string.calendar_button,
            R.string.calendar_url),

    GROUPS(
            R.drawable.ico_group,
            R.drawable.groups,
            R.string.groups_title,
            R.string.groups_summary,
            R.string.groups_button,
            R.string.groups_url),

    KNOCKOUT_STAGE(
            R.drawable.ico_knockout,
            R.drawable.knockout,
            R.string.knockout_title,
            R.string.knockout_summary,
            R.string.knockout_button,
            R.string.knockout_url);


    private final ContentItem menuItem;

    ShortcutType(final int iconRes,
                 final int imageRes,
                 final int titleRes,
                 final int summaryRes,
                 final int buttonRes,
                 final int urlRes)
    {

        // The icon is tagged IMAGE, unlike Venue's TEXT indicator, and every shortcut gets
        // R.color.transparent.
        this.menuItem = new ContentItem(
                new TypedResource(iconRes, ResourceType.IMAGE),
                imageRes,
                titleRes,
                summaryRes,
                buttonRes,
                R.color.transparent,
                urlRes);
    }

    public static List<ContentItem> getAll()
    {
        // The list is fixed-size, so add or remove throws UnsupportedOperationException. Every
        // call shares the same ContentItem objects, so changing one changes it for all callers.
        return Arrays.asList(
                FULL_CALENDAR.menuItem,
                GROUPS.menuItem,
                KNOCKOUT_STAGE.menuItem
        );
    }
}
