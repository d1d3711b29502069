/*
 * Rx action that casts each emitted value to Language and passes it to the welcome activity's
 * onLanguageChosen; a value that is not a Language would throw ClassCastException.
 */
package com.sydatia.mobile.copa2015.ui.welcome;

import com.sydatia.mobile.copa2015.language.Language;

final class LanguageChosenAction implements rx.functions.Action1 {

  private final WelcomeSeriesActivity activity;

  private LanguageChosenAction(WelcomeSeriesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object language) {
    activity.onLanguageChosen((Language) language);
  }

  public static rx.functions.Action1 create(WelcomeSeriesActivity activity) {
    return new LanguageChosenAction(activity);
  }
}
