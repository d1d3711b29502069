/*
 * Tutorial page of the welcome series. It inflates its layout and applies the shared typeface to
 * the info text and the continue button. Each continue click becomes a null event on a
 * PublishSubject, which the activity subscribes to through getContinueSubject.
 */
package com.sydatia.mobile.copa2015.ui.welcome;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydatia.mobile.copa2015.R;

public class TutorialView extends LinearLayout {

  private final rx.subjects.PublishSubject<Void> continueSubject = rx.subjects.PublishSubject.create();

  private final Typeface typeface;

  public TutorialView(Context context, Typeface typeface) {
    super(context);
    this.typeface = typeface;
    setupViews();
  }

  public rx.Observable<Void> getContinueSubject() {
    return continueSubject;
  }

  private void setupViews() {
    inflate(getContext(), R.layout.welcome_series_tutorial_view, this);
    ((TextView) findViewById(R.id.welcome_series_info_bubble)).setTypeface(typeface);

    Button continueButton = (Button) findViewById(R.id.welcome_series_continue_button);
    continueButton.setTypeface(typeface);

    continueButton.setOnClickListener(TutorialContinueClickListener.create(this));
  }

  /**
   * Events emitted while nothing is subscribed are dropped by the PublishSubject.
   */
  final void onContinueClicked(View view) {
    continueSubject.onNext(null);
  }
}
