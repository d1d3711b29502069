/*
 * Welcome page where the user picks a language and moves on. Three buttons are bound to languages;
 * clicking one marks it selected and publishes that language, while the next button publishes a
 * Void event. Subscribers reach both streams through the getters. Because these are
 * PublishSubjects, a value emitted before anyone subscribes is lost.
 */
package com.sydatia.mobile.copa2015.ui.welcome;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.language.Language;

import java.util.HashMap;
import java.util.Map;

public class LanguageSelectionView extends LinearLayout {

  private final rx.subjects.PublishSubject<Language> languageSubject = rx.subjects.PublishSubject.create();
  private final rx.subjects.PublishSubject<Void> nextSubject = rx.subjects.PublishSubject.create();

  /**
   * Filled once in setupLanguageButtons with three entries; HashMap iteration order is
   * unspecified, so neither styling nor listener setup depends on button order.
   */
  private final Map<Language, Button> languageButtons = new HashMap<>();

  private final Typeface typeface;

  public LanguageSelectionView(Context context, Typeface typeface) {
    super(context);
    this.typeface = typeface;
    initView();
  }

  /**
   * Emits first, then restyles every button: the matching one gets the selected background and a
   * tick on its right, and all others are reset. Passing the language that is already selected
   * still emits.
   */
  public void setCurrentLanguage(Language language) {
    languageSubject.onNext(language);

    for (Map.Entry<Language, Button> entry : languageButtons.entrySet()) {
      if (language.equals(entry.getKey())) {
        entry.getValue().setBackgroundResource(R.drawable.welcome_selected_language_background);
        entry.getValue().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_tick, 0);
      } else {
        entry.getValue().setBackgroundResource(R.drawable.welcome_language_background);
        entry.getValue().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      }
    }
  }

  public rx.Observable<Language> getLanguageSubject() {
    return languageSubject;
  }

  public rx.Observable<Void> getNextSubject() {
    return nextSubject;
  }

  private void initView() {
    // The layout is inflated before both setup calls because they look up child views by id.
    inflate(getContext(), R.layout.welcome_series_language_view, this);
    setupTitleAndNext(typeface);
    setupLanguageButtons(typeface);
  }

  private void setupLanguageButtons(Typeface typeface) {
    languageButtons.put(Language.ENGLISH, (Button) findViewById(R.id.welcome_series_select_english));
    languageButtons.put(Language.SPANISH, (Button) findViewById(R.id.welcome_series_select_spanish));
    languageButtons.put(Language.PORTUGAL, (Button) findViewById(R.id.welcome_series_select_portuguese));

    for (Map.Entry<Language, Button> entry : languageButtons.entrySet()) {
      entry.getValue().setTypeface(typeface);
      entry.getValue().setOnClickListener(LanguageButtonClickListener.create(this, entry));
    }
  }

  final void onLanguageClicked(Map.Entry entry, View view) {
    setCurrentLanguage((Language) entry.getKey());
  }

  private void setupTitleAndNext(Typeface typeface) {
    ((TextView) findViewById(R.id.welcome_series_title)).setTypeface(typeface);
    Button nextButton = (Button) findViewById(R.id.welcome_series_next_button);
    nextButton.setTypeface(typeface);
    nextButton.setOnClickListener(NextButtonClickListener.create(this));
  }

  void onNextClicked(View view) {
    // Null is the only value a Void subject can carry.
    nextSubject.onNext(null);
  }
}
