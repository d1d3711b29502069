/*
 * Click listener tied to one HomeMenuItem; each click forwards that item to
 * MenuItemView.onItemClick, which runs the item's action and ignores the clicked view.
 */
package com.sydatia.mobile.copa2015.ui.home.menu;

import android.view.View;

final class MenuItemClickListener implements View.OnClickListener {

    private final HomeMenuItem item;

    private MenuItemClickListener(HomeMenuItem item) {
        this.item = item;
    }

    public static View.OnClickListener create(HomeMenuItem item) {
        return new MenuItemClickListener(item);
    }

    @Override
    public void onClick(View v) {
        MenuItemView.onItemClick(item, v);
    }

}
