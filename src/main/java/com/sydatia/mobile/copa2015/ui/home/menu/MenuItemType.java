/*
 * Styles of home menu entry; MenuItemView highlights every non-REGULAR one.
 */
package com.sydatia.mobile.copa2015.ui.home.menu;

public enum MenuItemType {
    REGULAR, SOCIAL_MEDIA
}
