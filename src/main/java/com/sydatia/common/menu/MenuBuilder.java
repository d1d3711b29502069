/*
 * Collects menu rows in call order and hands them over as MenuData. Headers are top-level rows,
 * and subitems attach to the most recent header, so calls must start with addHeaderItem before any
 * addSubitem.
 */
package com.sydatia.common.menu;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a menu in the order of the calls; a subitem goes under the header added last.
 */
public class MenuBuilder {
    private final List<MenuEntry> items = new ArrayList<>();
    private MenuEntry header;

    public void addHeaderItem(String label, MenuAction action) {
        // Remembered as the target of later addSubitem calls until the next header replaces it.
        header = new MenuEntry(label, action, true);
        items.add(header);
    }

    public void addItem(String label, MenuAction action) {
        items.add(new MenuEntry(label, action));
    }

    public void addSubitem(String label, MenuAction action) {
        // If no header has been added yet, header is null and this throws NullPointerException;
        // the subitem lands in the header's list, not in the top-level list.
        header.subitems.add(new MenuEntry(label, action));
    }

    public MenuData build() {
        // The builder's own list goes to MenuData without a copy, so rows added after build() also
        // appear in the built menu.
        return new MenuData(items);
    }
}
