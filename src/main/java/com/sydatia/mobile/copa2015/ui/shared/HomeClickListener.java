/*
 * Routes a tap on the action bar's home image to onHomeClicked on the owning activity, which
 * starts HomeActivity with the task cleared above it.
 */
package com.sydatia.mobile.copa2015.ui.shared;

import android.view.View;

final class HomeClickListener implements View.OnClickListener {

    private final BaseActionBarActivity activity;

    private HomeClickListener(BaseActionBarActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener of(BaseActionBarActivity activity) {
        return new HomeClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onHomeClicked(view);
    }
}
