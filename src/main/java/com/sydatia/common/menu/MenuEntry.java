/*
 * One row of a menu: its label, its action and whether it is a header. Header rows hide the arrow
 * and hold the rows MenuBuilder.addSubitem puts under them.
 */
package com.sydatia.common.menu;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a menu: its text and action. A header row has no arrow and holds its subitems.
 */
public class MenuEntry {
    public final String label;
    public final MenuAction action;
    public final boolean isHeader;
    public final boolean hideArrow;
    /**
     * Mutable and always created empty; only header rows get entries here, through MenuBuilder.
     */
    public final List<MenuEntry> subitems = new ArrayList<>();

    public MenuEntry(String label, MenuAction action) {
        this(label, action, false);
    }

    /**
     * Package-private, so only code in the menu package can create header rows; the public
     * constructor always makes a plain row.
     */
    MenuEntry(String label, MenuAction action, boolean isHeader) {
        this.label = label;
        this.action = action;
        this.isHeader = isHeader;
        // The arrow flag always equals the header flag, so a header never shows an arrow and a
        // plain row always does.
        this.hideArrow = isHeader;
    }
}
