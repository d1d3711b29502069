/*
 * Application-wide listener that sets up Crashlytics through Fabric on start and records the
 * chosen language's locale as a Crashlytics key on each language change.
 */
package com.sydatia.mobile.copa2015.lifecycle.app;

import android.content.Context;

import io.fabric.sdk.android.Fabric;

import com.crashlytics.android.Crashlytics;
import com.sydatia.mobile.copa2015.language.LanguageOption;
import com.sydatia.mobile.copa2015.lifecycle.AbstractLifecycleListener;

public class AppLifecycle extends AbstractLifecycleListener {
  private Context appContext;

  public AppLifecycle(Context context) {
    // Only the application context is kept, never the context passed in.
    this.appContext = context.getApplicationContext();
  }

  @Override
  public void onStart() {
    Fabric.with(appContext, new Crashlytics());
  }

  @Override
  public void onLanguage(LanguageOption option) {
    Crashlytics.setString("Language", option.toLocale().toString());
  }

}
