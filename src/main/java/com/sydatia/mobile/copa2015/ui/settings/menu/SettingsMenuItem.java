/*
 * Base view for one settings menu row, built on LinearLayout. The constructor stores the typefaces
 * and then calls the overridable inflateView and bind, which subclasses replace to change the
 * layout and binding. bind shows the label and arrow. For an entry with a real action, it attaches
 * a MenuItemClickListener that calls back into onItemClick.
 */
package com.sydatia.mobile.copa2015.ui.settings.menu;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydatia.common.menu.MenuAction;
import com.sydatia.common.menu.MenuEntry;
import com.sydatia.mobile.copa2015.R;

public class SettingsMenuItem extends LinearLayout
{
    protected final Typeface typeface;
    // Set here, before bind runs, for the subclasses' selected rows.
    protected final Typeface boldTypeface;

    public SettingsMenuItem(Context context, MenuEntry item, Typeface typeface)
    {
        // This public form uses the same typeface for both regular and bold text.
        this(context, item, typeface, typeface);
    }

    protected SettingsMenuItem(Context context, MenuEntry item, Typeface typeface, Typeface boldTypeface)
    {
        super(context);
        this.typeface = typeface;
        this.boldTypeface = boldTypeface;
        // inflateView must run before bind, because bind looks up views that exist only after
        // inflation. Both calls run before any subclass constructor body.
        inflateView(context);
        bind(context, item);
    }

    protected void bind(Context context, MenuEntry item)
    {
        // A null entry leaves the inflated layout untouched and the row unclickable.
        if (item != null)
        {
            findViewById(R.id.menu_item_arrow).setVisibility(item.hideArrow ? INVISIBLE : VISIBLE);
            TextView label = (TextView) findViewById(R.id.menu_item_label);
            label.setTypeface(typeface);
            label.setText(item.label);
            // item.action must not be null here. A row with MenuAction.NONE stays unclickable and gets
            // no listener.
            if (!item.action.equals(MenuAction.NONE))
            {
                setClickable(true);
                setOnClickListener(MenuItemClickListener.create(item));
            }
        }
    }

    static void onItemClick(MenuEntry item, View view)
    {
        // The ActionResult from execute is ignored.
        item.action.execute();
    }

    protected void inflateView(Context context)
    {
        inflate(context, R.layout.settings_menu_item, this);
        // Rows start unclickable; bind turns clicking on only when it attaches a listener.
        setClickable(false);
    }
}
