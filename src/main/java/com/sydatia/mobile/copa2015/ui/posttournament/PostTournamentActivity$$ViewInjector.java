/*
 * Binds the eight view fields of a PostTournamentActivity to views in its layout and clears them
 * again. inject looks each ID up in source and assigns the result to the matching field of target,
 * while reset sets the same eight fields back to null. The activity calls ButterKnife.inject after
 * setContentView, so every ID must already exist in the inflated layout.
 */
package com.sydatia.mobile.copa2015.ui.posttournament;

import android.view.View;

import butterknife.ButterKnife;

import com.sydatia.mobile.copa2015.R;

// Generated code from Butter Knife. Do not modify!
public class PostTournamentActivity$$ViewInjector<T extends PostTournamentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the ID is missing, and its last
    // argument names the field in that error message.
    view = finder.findRequiredView(source, R.id.bottom_ad_tech_banner, "field 'bannerAdView'");
    target.bannerAdView = finder.castView(view, R.id.bottom_ad_tech_banner, "field 'bannerAdView'");
    view = finder.findRequiredView(source, R.id.launch_copa_app_button, "field 'launchCopaApp'");
    target.launchCopaApp = finder.castView(view, R.id.launch_copa_app_button, "field 'launchCopaApp'");
    view = finder.findRequiredView(source, R.id.join_goal_button, "field 'joinGoalButton'");
    target.joinGoalButton = finder.castView(view, R.id.join_goal_button, "field 'joinGoalButton'");
    view = finder.findRequiredView(source, R.id.join_goal_summary, "field 'joinGoalSummary'");
    target.joinGoalSummary = finder.castView(view, R.id.join_goal_summary, "field 'joinGoalSummary'");
    view = finder.findRequiredView(source, R.id.item_circle_view, "field 'winnerImage'");
    target.winnerImage = finder.castView(view, R.id.item_circle_view, "field 'winnerImage'");
    view = finder.findRequiredView(source, R.id.winner_color_bar, "field 'winnerColorBar'");
    // winnerColorBar is declared as a plain View, so no cast is needed here.
    target.winnerColorBar = view;
    view = finder.findRequiredView(source, R.id.item_circle_background, "field 'circularImageView'");
    target.circularImageView = finder.castView(view, R.id.item_circle_background, "field 'circularImageView'");
    view = finder.findRequiredView(source, R.id.winner_title, "field 'winnerTitleText'");
    target.winnerTitleText = finder.castView(view, R.id.winner_title, "field 'winnerTitleText'");
  }

  @Override public void reset(T target) {
    target.bannerAdView = null;
    target.launchCopaApp = null;
    target.joinGoalButton = null;
    target.joinGoalSummary = null;
    target.winnerImage = null;
    target.winnerColorBar = null;
    target.circularImageView = null;
    target.winnerTitleText = null;
  }
}
