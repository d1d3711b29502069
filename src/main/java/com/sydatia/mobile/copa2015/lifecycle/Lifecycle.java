/*
 * Callbacks a component receives for attach to an activity, language change, start and stop.
 */
package com.sydatia.mobile.copa2015.lifecycle;

import android.app.Activity;

import com.sydatia.mobile.copa2015.language.LanguageOption;

public interface Lifecycle {
  void onAttach(Activity activity);

  void onLanguage(LanguageOption option);

  void onStart();

  void onStop();
}
