/*
 * Routes a tap on the custom action bar's back image to the owning activity's onBackClicked, which
 * calls onBackPressed; instances are made only through the static factory.
 */
package com.sydatia.mobile.copa2015.ui.shared;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    private final BaseActionBarActivity activity;

    private BackClickListener(BaseActionBarActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener of(BaseActionBarActivity activity) {
        return new BackClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackClicked(view);
    }
}
