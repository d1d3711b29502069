/*
 * Click listener that SettingsMenuItem.bind attaches to rows whose action is not MenuAction.NONE.
 * onClick forwards the stored entry to SettingsMenuItem.onItemClick, which runs its action.
 */
package com.sydatia.mobile.copa2015.ui.settings.menu;

import android.view.View;

import com.sydatia.common.menu.MenuEntry;

final class MenuItemClickListener implements View.OnClickListener
{
    private final MenuEntry item;

    private MenuItemClickListener(MenuEntry item)
    {
        this.item = item;
    }

    public static View.OnClickListener create(MenuEntry item)
    {
        return new MenuItemClickListener(item);
    }

    @Override
    public void onClick(View view)
    {
        SettingsMenuItem.onItemClick(item, view);
    }
}
