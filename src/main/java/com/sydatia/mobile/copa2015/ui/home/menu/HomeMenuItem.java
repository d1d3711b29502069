/*
 * Home menu row that adds an icon resource id and a MenuItemType to a plain MenuEntry and rejects
 * a null title, action or type.
 */
package com.sydatia.mobile.copa2015.ui.home.menu;

import com.sydatia.common.menu.MenuAction;
import com.sydatia.common.menu.MenuEntry;

public class HomeMenuItem extends MenuEntry {

    /**
     * Stored as given; 0 is allowed, so a renderer must decide what 0 means.
     */
    public final int iconResId;
    public final MenuItemType type;

    public HomeMenuItem(final String title, final MenuAction action, final int iconResId,
                   final MenuItemType itemType) {
        super(title, action);
        // The null checks come after super(), because super must be the first statement. The icon
        // id is not checked, so 0 is accepted.
        if (title == null || action == null || itemType == null) {
            // Throws IllegalArgumentException rather than NullPointerException, so callers
            // catching one will not catch the other.
            throw new IllegalArgumentException("Parameters must not be null.");
        }

        this.iconResId = iconResId;
        type = itemType;
    }

}
