/*
 * Click listener for the language page's next button; each click calls
 * LanguageSelectionView.onNextClicked, which emits an event on the next stream.
 */
package com.sydatia.mobile.copa2015.ui.welcome;

import android.view.View;

final class NextButtonClickListener implements View.OnClickListener {

  private final LanguageSelectionView languageView;

  private NextButtonClickListener(LanguageSelectionView languageView) {
    this.languageView = languageView;
  }

  @Override public void onClick(View view) {
    languageView.onNextClicked(view);
  }

  public static View.OnClickListener create(LanguageSelectionView languageView) {
    return new NextButtonClickListener(
        languageView);
  }
}
