package com.sydatia.mobile.copa2015.ui.home;

import android.view.View;

/**
 * Join-goal taps go to onJoinGoalClick, the same presenter call as the goal banner.
 */
final class JoinGoalClickListener implements View.OnClickListener {

    private final HomeActivity activity;

    private JoinGoalClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(HomeActivity activity) {
        return new JoinGoalClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onJoinGoalClick(v);
    }
}
