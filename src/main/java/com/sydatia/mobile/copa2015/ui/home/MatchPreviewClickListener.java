/*
 * Click adapter on the match preview; each tap calls onMatchPreviewClick on the activity it was
 * built with, which opens the preview's assigned match.
 */
package com.sydatia.mobile.copa2015.ui.home;

import android.view.View;

final class MatchPreviewClickListener implements View.OnClickListener {

    private final HomeActivity activity;

    private MatchPreviewClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(HomeActivity activity) {
        return new MatchPreviewClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onMatchPreviewClick(v);
    }
}
