/*
 * Language subitem row placed inside a header's container. Its bind replaces the base one and
 * never calls super. A row whose action is MenuAction.NONE is drawn as selected, with its icon
 * shown and the bold typeface. Any row with a non-null action gets a SubitemClickListener that
 * calls back into onSubitemClick.
 */
package com.sydatia.mobile.copa2015.ui.settings.menu;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.sydatia.common.menu.MenuAction;
import com.sydatia.common.menu.MenuEntry;
import com.sydatia.mobile.copa2015.R;

public class SettingsMenuSubitem extends SettingsMenuItem
{
    public SettingsMenuSubitem(Context context, MenuEntry item, Typeface typeface, Typeface selectedTypeface)
    {
        super(context, item, typeface, selectedTypeface);
    }

    @Override
    protected void bind(Context context, MenuEntry item)
    {
        if (item != null)
        {
            // A subitem without an action is the selected one.
            boolean selected = item.action.equals(MenuAction.NONE);
            // INVISIBLE rather than GONE keeps the icon's space in the layout whether or not it is
            // shown.
            findViewById(R.id.menu_item_icon).setVisibility(selected ? VISIBLE : INVISIBLE);
            TextView label = (TextView) findViewById(R.id.menu_item_label);
            // boldTypeface equals typeface when the three-argument SettingsMenuItem constructor
            // built the row.
            label.setTypeface(selected ? boldTypeface : typeface);
            label.setText(item.label);
            // Unlike SettingsMenuItem, this checks for null rather than MenuAction.NONE, so the
            // selected row also gets a listener.
            if (item.action != null)
            {
                setClickable(true);
                setOnClickListener(SubitemClickListener.create(item));
            }
        }
    }

    static void onSubitemClick(MenuEntry item, View view)
    {
        // The ActionResult from execute is ignored.
        item.action.execute();
    }

    @Override
    protected void inflateView(Context context)
    {
        inflate(context, R.layout.settings_menu_subitem, this);
        setClickable(false);
    }
}
