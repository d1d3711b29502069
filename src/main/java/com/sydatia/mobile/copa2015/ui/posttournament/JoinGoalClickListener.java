/*
 * A small View.OnClickListener that holds one PostTournamentActivity and is built only through the
 * static create method, because the constructor is private; each click calls back into that
 * activity with the clicked view.
 */
package com.sydatia.mobile.copa2015.ui.posttournament;

import android.view.View;

/**
 * Forwards clicks from the join_goal_button view to the activity's onJoinGoalClicked.
 */
final class JoinGoalClickListener implements View.OnClickListener {

	public static View.OnClickListener create(PostTournamentActivity activity) {
		return new JoinGoalClickListener(activity);
	}

	private final PostTournamentActivity activity;


	private JoinGoalClickListener(PostTournamentActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		this.activity.onJoinGoalClicked(v);
	}

}
