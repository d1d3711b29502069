/*
 * Click listener that ties one language button to its map entry; a click passes that entry and the
 * clicked view to LanguageSelectionView.onLanguageClicked, which reads only the entry's key.
 */
package com.sydatia.mobile.copa2015.ui.welcome;

import android.view.View;

import java.util.Map;

final class LanguageButtonClickListener implements View.OnClickListener {

  private final LanguageSelectionView languageView;
  private final Map.Entry entry;

  private LanguageButtonClickListener(LanguageSelectionView languageView, Map.Entry entry) {
    this.languageView = languageView;
    this.entry = entry;
  }

  @Override public void onClick(View v) {
    languageView.onLanguageClicked(entry, v);
  }

  public static View.OnClickListener create(LanguageSelectionView languageView, Map.Entry entry) {
    return new LanguageButtonClickListener(
        languageView, 
        entry);
  }
}
