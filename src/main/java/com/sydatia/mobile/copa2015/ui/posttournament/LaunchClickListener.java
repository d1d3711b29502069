/*
 * Holds one PostTournamentActivity and on each click calls its package-private onLaunchClicked
 * with the tapped view; the private constructor leaves create as the sole way to build one.
 */
package com.sydatia.mobile.copa2015.ui.posttournament;

import android.view.View;

/**
 * Forwards clicks from the launch_copa_app_button view to the activity's onLaunchClicked.
 */
final class LaunchClickListener implements View.OnClickListener {

    public static View.OnClickListener create(PostTournamentActivity activity) {
        return new LaunchClickListener(activity);
    }

    private final PostTournamentActivity activity;

    private LaunchClickListener(PostTournamentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onLaunchClicked(v);
    }

}
