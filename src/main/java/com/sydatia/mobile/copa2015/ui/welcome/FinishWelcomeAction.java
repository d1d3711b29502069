/*
 * Rx action that forwards each continue event to the welcome activity's onWelcomeFinished; the
 * cast to Void holds because TutorialView emits only null.
 */
package com.sydatia.mobile.copa2015.ui.welcome;

final class FinishWelcomeAction implements rx.functions.Action1 {

  private final WelcomeSeriesActivity activity;

  private FinishWelcomeAction(WelcomeSeriesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object returnValue) {
    activity.onWelcomeFinished((Void) returnValue);
  }

  public static rx.functions.Action1 create(WelcomeSeriesActivity activity) {
    return new FinishWelcomeAction(activity);
  }
}
