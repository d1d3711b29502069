/*
 * Binds the activity's six view fields from the inflated layout and clears them again. inject
 * looks up each id as a required view, so a missing id throws instead of leaving a field null, and
 * castView checks the view against the field's declared type; the two plain View fields skip that
 * cast. reset nulls the same six fields so the activity drops its view references.
 */
package com.sydatia.mobile.copa2015.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.sydatia.mobile.copa2015.R;

public class HomeActivity$$ViewInjector<T extends HomeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.countdown_clock, "field 'clockView'");
    target.clockView = finder.castView(view, R.id.countdown_clock, "field 'clockView'");
    view = finder.findRequiredView(source, R.id.pencil_ad, "field 'pencilAdView'");
    target.pencilAdView = finder.castView(view, R.id.pencil_ad, "field 'pencilAdView'");
    view = finder.findRequiredView(source, R.id.match_preview, "field 'matchPreview'");
    target.matchPreview = finder.castView(view, R.id.match_preview, "field 'matchPreview'");
    view = finder.findRequiredView(source, R.id.join_goal, "field 'joinGoal'");
    target.joinGoal = finder.castView(view, R.id.join_goal, "field 'joinGoal'");
    view = finder.findRequiredView(source, R.id.tournament_period, "field 'tournamentPeriod'");
    target.tournamentPeriod = view;
    view = finder.findRequiredView(source, R.id.goal_banner, "field 'goalBanner'");
    target.goalBanner = view;
  }

  @Override public void reset(T target) {
    target.clockView = null;
    target.pencilAdView = null;
    target.matchPreview = null;
    target.joinGoal = null;
    target.tournamentPeriod = null;
    target.goalBanner = null;
  }
}
