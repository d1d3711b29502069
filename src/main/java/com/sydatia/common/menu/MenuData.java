/*
 * Holds the top-level rows of a built menu, in the order they were added; subitems sit inside
 * their header rows.
 */
package com.sydatia.common.menu;

import java.util.List;

public class MenuData {
    public final List<MenuEntry> items;

    public MenuData(List<MenuEntry> items) {
        this.items = items;
    }
}
