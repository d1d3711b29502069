/*
 * Header row of the settings menu. It inflates its own layout and lets SettingsMenuItem.bind fill
 * in the label and arrow. Its action is NONE, so it gets no listener. Then it builds one
 * SettingsMenuSubitem per entry in item.subitems inside the layout's subitems container.
 */
package com.sydatia.mobile.copa2015.ui.settings.menu;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;

import com.sydatia.common.menu.MenuEntry;
import com.sydatia.mobile.copa2015.R;

public class SettingsMenuHeaderItem extends SettingsMenuItem
{
    public SettingsMenuHeaderItem(Context context, MenuEntry item, Typeface regular, Typeface bold)
    {
        super(context, item, regular, bold);
    }

    @Override
    protected void bind(Context context, MenuEntry item)
    {
        super.bind(context, item);
        LinearLayout container = (LinearLayout) findViewById(R.id.settings_menu_subitems_container);
        // Unlike the base bind, this loop dereferences item without a null check.
        for (MenuEntry subitem : item.subitems)
        {
            // The typeface fields are already set, because the base constructor assigns them
            // before it calls this bind.
            container.addView(new SettingsMenuSubitem(context, subitem, typeface, boldTypeface));
        }
    }

    @Override
    protected void inflateView(Context context)
    {
        inflate(context, R.layout.settings_menu_header_item, this);
        // The header row itself never takes clicks; only its subitem rows can.
        setClickable(false);
    }
}
