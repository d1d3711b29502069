/*
 * Binds MatchPreview's eleven view fields from the views under source and clears them again.
 * inject looks up each id with findRequiredView and converts all but dataContainer to the field's
 * type with castView; reset sets all eleven fields to null. MatchPreview calls inject after
 * inflating, reset on detach and inject again on attach, so the fields hold views only between an
 * inject and the next reset.
 */
package com.sydatia.mobile.copa2015.ui.home.match;

import android.view.View;

import butterknife.ButterKnife;

import com.sydatia.mobile.copa2015.R;

public class MatchPreview$$ViewInjector<T extends MatchPreview> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field being bound, for the message when a required view is
    // missing.
    view = finder.findRequiredView(source, R.id.header_text, "field 'header'");
    target.header = finder.castView(view, R.id.header_text, "field 'header'");
    view = finder.findRequiredView(source, R.id.status_description, "field 'statusDescription'");
    target.statusDescription = finder.castView(view, R.id.status_description, "field 'statusDescription'");
    view = finder.findRequiredView(source, R.id.status_additional_description, "field 'statusAdditionalDescription'");
    target.statusAdditionalDescription = finder.castView(view, R.id.status_additional_description, "field 'statusAdditionalDescription'");
    view = finder.findRequiredView(source, R.id.match_preview_live_indicator, "field 'liveIndicator'");
    target.liveIndicator = finder.castView(view, R.id.match_preview_live_indicator, "field 'liveIndicator'");
    view = finder.findRequiredView(source, R.id.match_page_link, "field 'matchPageLink'");
    target.matchPageLink = finder.castView(view, R.id.match_page_link, "field 'matchPageLink'");
    view = finder.findRequiredView(source, R.id.match_preview_error_message, "field 'errorText'");
    target.errorText = finder.castView(view, R.id.match_preview_error_message, "field 'errorText'");
    view = finder.findRequiredView(source, R.id.team_a_flag, "field 'teamAFlag'");
    target.teamAFlag = finder.castView(view, R.id.team_a_flag, "field 'teamAFlag'");
    view = finder.findRequiredView(source, R.id.team_b_flag, "field 'teamBFlag'");
    target.teamBFlag = finder.castView(view, R.id.team_b_flag, "field 'teamBFlag'");
    // dataContainer is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.match_data_container, "field 'dataContainer'");
    target.dataContainer = view;
    view = finder.findRequiredView(source, R.id.team_a_short_name, "field 'teamAShortName'");
    target.teamAShortName = finder.castView(view, R.id.team_a_short_name, "field 'teamAShortName'");
    view = finder.findRequiredView(source, R.id.team_b_short_name, "field 'teamBShortName'");
    target.teamBShortName = finder.castView(view, R.id.team_b_short_name, "field 'teamBShortName'");
  }

  /**
   * Any field added to inject needs a matching line here, or it keeps its view after reset.
   */
  @Override public void reset(T target) {
    target.header = null;
    target.statusDescription = null;
    target.statusAdditionalDescription = null;
    target.liveIndicator = null;
    target.matchPageLink = null;
    target.errorText = null;
    target.teamAFlag = null;
    target.teamBFlag = null;
    target.dataContainer = null;
    target.teamAShortName = null;
    target.teamBShortName = null;
  }
}
