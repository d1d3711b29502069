/*
 * Keeps one SettingsActivity and turns each tap into a call to its package-private
 * onGoalBannerClicked with the tapped view; the private constructor makes create the only factory.
 */
package com.sydatia.mobile.copa2015.ui.settings;

import android.view.View;

/**
 * Sends taps on the goal_banner view to SettingsActivity.onGoalBannerClicked.
 */
final class GoalBannerClickListener implements View.OnClickListener {

    public static View.OnClickListener create(SettingsActivity activity) {
        return new GoalBannerClickListener(activity);
    }

    private final SettingsActivity activity;

    private GoalBannerClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onGoalBannerClicked(v);
    }

}
