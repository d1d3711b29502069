/*
 * Click listener that SettingsMenuSubitem.bind attaches to subitem rows with a non-null action.
 * onClick forwards the stored entry to SettingsMenuSubitem.onSubitemClick, which runs its action.
 */
package com.sydatia.mobile.copa2015.ui.settings.menu;

import android.view.View;

import com.sydatia.common.menu.MenuEntry;

final class SubitemClickListener implements View.OnClickListener
{
    private final MenuEntry item;

    private SubitemClickListener(MenuEntry item)
    {
        this.item = item;
    }

    public static View.OnClickListener create(MenuEntry item)
    {
        return new SubitemClickListener(item);
    }

    @Override
    public void onClick(View view)
    {
        SettingsMenuSubitem.onSubitemClick(item, view);
    }
}
