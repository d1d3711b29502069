/*
 * Rx action that forwards each next event to the welcome activity's showTutorialPage; the cast to
 * Void holds because the next stream carries only null.
 */
package com.sydatia.mobile.copa2015.ui.welcome;

final class ShowTutorialPageAction implements rx.functions.Action1 {

  private final WelcomeSeriesActivity activity;

  private ShowTutorialPageAction(WelcomeSeriesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object returnValue) {
    activity.showTutorialPage((Void) returnValue);
  }

  public static rx.functions.Action1 create(WelcomeSeriesActivity activity) {
    return new ShowTutorialPageAction(activity);
  }
}
