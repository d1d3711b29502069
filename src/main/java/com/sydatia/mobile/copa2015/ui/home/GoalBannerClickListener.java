/*
 * Holds the activity it was built for; setupListeners attaches one to the goal banner, and the
 * tapped view is passed along but not used by the activity.
 */
package com.sydatia.mobile.copa2015.ui.home;

import android.view.View;

/**
 * Routes banner taps to HomeActivity.onGoalBannerClick, which opens through openGoal.
 */
final class GoalBannerClickListener implements View.OnClickListener {

    private final HomeActivity activity;

    private GoalBannerClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(HomeActivity activity) {
        return new GoalBannerClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onGoalBannerClick(v);
    }
}
