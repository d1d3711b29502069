/*
 * Click listener for one indicator page: it keeps the adapter and the page position fixed when the
 * view was created and calls notifyPageSelected, which passes that position on to the adapter's
 * select action.
 */
package com.sydatia.mobile.copa2015.ui.shared;

import android.view.View;

final class IndicatorClickListener implements View.OnClickListener {

    private final IndicatorPagerAdapter host;
    private final int position;

    private IndicatorClickListener(IndicatorPagerAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    public static View.OnClickListener of(IndicatorPagerAdapter host, int position) {
        return new IndicatorClickListener(host, position);
    }

    @Override
    public void onClick(View view) {
        host.notifyPageSelected(position, view);
    }
}
