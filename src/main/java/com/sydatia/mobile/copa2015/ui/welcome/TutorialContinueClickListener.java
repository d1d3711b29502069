/*
 * Click listener for the tutorial page's continue button; each click calls
 * TutorialView.onContinueClicked, which emits a null event on the continue stream.
 */
package com.sydatia.mobile.copa2015.ui.welcome;

import android.view.View;

final class TutorialContinueClickListener implements View.OnClickListener {

  private final TutorialView tutorialView;

  private TutorialContinueClickListener(TutorialView tutorialView) {
    this.tutorialView = tutorialView;
  }

  @Override public void onClick(View view) {
    tutorialView.onContinueClicked(view);
  }

  public static View.OnClickListener create(TutorialView tutorialView) {
    return new TutorialContinueClickListener(
        tutorialView);
  }
}
