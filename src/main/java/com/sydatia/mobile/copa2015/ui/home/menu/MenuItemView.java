/*
 * Inflates the menu row layout into itself and styles it from one HomeMenuItem: label text and
 * typeface, icon, and a regular or highlighted border, arrow and background chosen by the item
 * type, plus a click listener that runs the item's action.
 */
package com.sydatia.mobile.copa2015.ui.home.menu;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydatia.mobile.copa2015.R;

/**
 * One row of the home menu, bound to a single HomeMenuItem at construction.
 */
public class MenuItemView extends LinearLayout {

    private final Typeface typeface;

    public MenuItemView(Context context, HomeMenuItem item, Typeface typeface) {
        super(context);
        // The typeface must be stored before bindItem runs, because bindItem applies it to the
        // label.
        this.typeface = typeface;
        inflateLayout(context);
        bindItem(item);
    }

    private View inflateLayout(final Context context) {
        // Passing this as the root attaches the inflated children to this view, which is what lets
        // the findViewById calls in bindItem find them.
        return inflate(context, R.layout.home_menu_item, this);
    }

    private void bindItem(HomeMenuItem item) {
        // A null item leaves the row inflated but unlabeled and without a click listener.
        if (item != null) {
            boolean isRegular = item.type.equals(MenuItemType.REGULAR);
            TextView label = (TextView) findViewById(R.id.menu_item_label);
            label.setTypeface(typeface);
            label.setText(item.label);
            findViewById(R.id.menu_item_border)
                    .setBackgroundColor(getResources().getColor(isRegular ?
                            R.color.home_menu_item_border : R.color.home_menu_item_highlighted_border));
            ((ImageView) findViewById(R.id.menu_item_arrow))
                    .setImageResource(isRegular ? R.drawable.ico_arrowdark : R.drawable.ico_arrowlight);
            ((ImageView) findViewById(R.id.menu_item_icon)).setImageResource(item.iconResId);
            setBackgroundResource(isRegular ? R.drawable.home_menu_item_background_selector :
                    R.drawable.home_menu_item_highlighted_background_selector);
            setOnClickListener(MenuItemClickListener.create(item));
        }
    }

    /**
     * The clicked view and the action's ActionResult are both ignored.
     */
    static void onItemClick(HomeMenuItem item, View itemView) {
        item.action.execute();
    }

}
