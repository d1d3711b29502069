package com.sydatia.mobile.copa2015.lifecycle.app;

import android.content.Context;

import c.a.a.a.f_2;

import com.b.a.a_2;
import com.sydatia.mobile.copa2015.model.LanguageOption;
import com.sydatia.mobile.copa2015.lifecycle.AbstractLifecycleListener;

public class AppLifecycle extends AbstractLifecycleListener {
  /**
   * Holds the application context, not the one passed in, so this object does not keep an Activity
   * alive.
   */
  private Context appContext;

  public AppLifecycle(Context context) {
    this.appContext = context.getApplicationContext();
  }

  @Override
  public void onStart() {
    f_2.a(appContext, new a_2());
  }

  @Override
  public void onLanguage(LanguageOption option) {
    // Passes on the locale of the chosen language.
    a_2.a("Language", option.language.toLocale());
  }

}
