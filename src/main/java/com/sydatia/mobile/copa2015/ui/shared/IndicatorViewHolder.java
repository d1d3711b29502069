/*
 * Holds the circle, icon and title views of one indicator page so code that receives only the page
 * view, such as the pager's transform, can reach them through the view's tag without new lookups.
 */
package com.sydatia.mobile.copa2015.ui.shared;

import android.widget.ImageView;
import android.widget.TextView;

import com.pkmmte.view.CircularImageView;

public class IndicatorViewHolder {

    public final CircularImageView circleView;
    public final ImageView iconView;
    public final TextView titleView;

    public IndicatorViewHolder(CircularImageView circleView, ImageView iconView, TextView titleView) {
        this.circleView = circleView;
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
