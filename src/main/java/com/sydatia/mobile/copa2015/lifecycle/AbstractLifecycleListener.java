/*
 * Lifecycle base with empty attach, stop and language callbacks, so subclasses override only what
 * they need; onStart stays abstract.
 */
package com.sydatia.mobile.copa2015.lifecycle;

import android.app.Activity;

import com.sydatia.mobile.copa2015.language.LanguageOption;

public abstract class AbstractLifecycleListener implements Lifecycle {
  @Override
  public void onAttach(Activity activity) {
  }

  @Override
  public void onStop() {
  }

  @Override
  public void onLanguage(LanguageOption language) {
  }
}
