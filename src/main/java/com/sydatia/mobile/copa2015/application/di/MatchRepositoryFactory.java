/*
 * Dagger factory for MatchRepository, built by NetworkModule from a LanguageController and an
 * AppStateProvider. Both dependencies come from providers on each get(), and a null result is
 * rejected.
 */
package com.sydatia.mobile.copa2015.application.di;

import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.AppStateProvider;
import com.sydatia.mobile.copa2015.application.core.MatchRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Reads both dependencies from their providers on every get(), then passes them to
 * NetworkModule.provideMatchesService.
 */
public final class MatchRepositoryFactory
        implements Factory<MatchRepository> {
  private final NetworkModule module;
  /**
   * Supplies the LanguageController, whatever the field's name suggests.
   */
  private final Provider<LanguageController> apiProvider;
  /**
   * Supplies the AppStateProvider.
   */
  private final Provider<AppStateProvider> settingsProvider;

  public MatchRepositoryFactory(NetworkModule module,
      Provider<LanguageController> apiProvider,
      Provider<AppStateProvider> settingsProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override public MatchRepository get() {
    // Argument order matches the module method: language controller first, app state second;
    // swapping the providers in create would not compile, since the types differ.
    MatchRepository provided =
        module.provideMatchesService(apiProvider.get(), settingsProvider.get());
    // A null from the module fails here, at injection, instead of later at the point of use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MatchRepository> create(
      NetworkModule module,
      Provider<LanguageController> apiProvider,
      Provider<AppStateProvider> settingsProvider) {
    // Static entry point used by the generated component.
    return new MatchRepositoryFactory(module, apiProvider, settingsProvider);
  }
}
