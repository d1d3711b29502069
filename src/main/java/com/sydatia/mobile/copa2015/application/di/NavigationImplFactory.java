/*
 * Adapts MainModule.provideNavigationImpl to a Dagger factory: the constructor stores the module
 * and four dependency providers, and each provide call reads all four, passes them to the module
 * method and rejects a null result. DaggerAppComponent builds it through create and wraps it in
 * ScopedProvider, so provide runs on the first request only.
 */
package com.sydatia.mobile.copa2015.application.di;

import javax.inject.Provider;

public final class NavigationImplFactory
  implements dagger.internal.Factory
{
  private final MainModule module;

  private final Provider<com.sydatia.mobile.copa2015.navigation.ActivityLauncher> activityLauncher;

  private final Provider<com.sydatia.mobile.copa2015.application.core.MatchRepository> matchRepository;

  private final Provider<com.sydatia.mobile.copa2015.application.core.LanguageController> languageController;

  private final Provider<com.sydatia.mobile.copa2015.application.core.PreferenceStore> preferenceStore;

  @Override
  public Object get()  {
    return provide();
  }

  public NavigationImplFactory(
      MainModule module, 
      Provider<com.sydatia.mobile.copa2015.navigation.ActivityLauncher> activityLauncher, 
      Provider<com.sydatia.mobile.copa2015.application.core.MatchRepository> matchRepository, 
      Provider<com.sydatia.mobile.copa2015.application.core.LanguageController> languageController, 
      Provider<com.sydatia.mobile.copa2015.application.core.PreferenceStore> preferenceStore)  {
    // The asserts check inputs only when assertions are enabled; otherwise a null provider is
    // stored and fails at the first provide.
    assert module != null;
    this.module = module;
    assert activityLauncher != null;
    this.activityLauncher = activityLauncher;
    assert matchRepository != null;
    this.matchRepository = matchRepository;
    assert languageController != null;
    this.languageController = languageController;
    assert preferenceStore != null;
    this.preferenceStore = preferenceStore;
  }

  public com.sydatia.mobile.copa2015.navigation.NavigationImpl provide()  {
    // Arguments follow the order of provideNavigationImpl's parameters; with the component's
    // cached providers they are the shared launcher, repository, language controller and store.
    com.sydatia.mobile.copa2015.navigation.NavigationImpl navigationImpl =
        module.provideNavigationImpl(
            activityLauncher.get(), 
            matchRepository.get(), 
            languageController.get(), 
            preferenceStore.get());
    // A null from the module becomes a NullPointerException here instead of reaching the navigator
    // and its callers.
    if (navigationImpl == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return navigationImpl;
  }

  public static dagger.internal.Factory<com.sydatia.mobile.copa2015.navigation.NavigationImpl> create(
      MainModule module, 
      Provider<com.sydatia.mobile.copa2015.navigation.ActivityLauncher> activityLauncher, 
      Provider<com.sydatia.mobile.copa2015.application.core.MatchRepository> matchRepository, 
      Provider<com.sydatia.mobile.copa2015.application.core.LanguageController> languageController, 
      Provider<com.sydatia.mobile.copa2015.application.core.PreferenceStore> preferenceStore)  {
    return new NavigationImplFactory(module, activityLauncher, matchRepository, languageController, preferenceStore);
  }
}
