/*
 * Sets the five injected fields of WelcomeSeriesActivity from providers. The constructor stores
 * one provider per field plus an injector for the Activity superclass. injectMembers runs that
 * superclass injector first, then assigns each field from its provider's get(). The static create
 * method only wraps the constructor.
 */
package com.sydatia.mobile.copa2015.ui.welcome;

import android.app.Activity;

import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.Navigator;
import com.sydatia.mobile.copa2015.application.core.PreferenceStore;
import com.sydatia.mobile.copa2015.application.core.TypefaceProvider;
import com.sydatia.mobile.copa2015.lifecycle.view.PageListener;

import javax.inject.Provider;

public final class WelcomeSeriesActivityMembersInjector implements dagger.MembersInjector<WelcomeSeriesActivity> {
  private final dagger.MembersInjector<Activity> parentInjector;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<LanguageController> languageStoreProvider;
  private final Provider<PreferenceStore> sessionStoreProvider;
  private final Provider<TypefaceProvider> typefaceProvider;
  private final Provider<PageListener> analyticsProvider;

  public WelcomeSeriesActivityMembersInjector(
      dagger.MembersInjector<Activity> parentInjector,
          Provider<Navigator> navigatorProvider,
          Provider<LanguageController> languageStoreProvider,
          Provider<PreferenceStore> sessionStoreProvider,
          Provider<TypefaceProvider> typefaceProvider,
          Provider<PageListener> analyticsProvider) {
    // These asserts take effect only with assertions enabled; without them a null provider
    // surfaces as a NullPointerException on the first injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert languageStoreProvider != null;
    this.languageStoreProvider = languageStoreProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert typefaceProvider != null;
    this.typefaceProvider = typefaceProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(WelcomeSeriesActivity instance) {
    // Rejects a null target up front with a clear message instead of failing at the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the subclass fields, keeping parent-to-child order.
    parentInjector.injectMembers(instance);
    // Each call asks every provider again, so whether activities share instances depends on the
    // providers' scoping.
    instance.navigator = navigatorProvider.get();
    instance.languageStore = languageStoreProvider.get();
    instance.sessionStore = sessionStoreProvider.get();
    instance.typefaceProvider = typefaceProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  public static dagger.MembersInjector<WelcomeSeriesActivity> create(
      dagger.MembersInjector<Activity> parentInjector,
          Provider<Navigator> navigatorProvider,
          Provider<LanguageController> languageStoreProvider,
          Provider<PreferenceStore> sessionStoreProvider,
          Provider<TypefaceProvider> typefaceProvider,
          Provider<PageListener> analyticsProvider) {
    return new WelcomeSeriesActivityMembersInjector(
        parentInjector,
        navigatorProvider,
        languageStoreProvider,
        sessionStoreProvider,
        typefaceProvider,
        analyticsProvider);
  }
}
