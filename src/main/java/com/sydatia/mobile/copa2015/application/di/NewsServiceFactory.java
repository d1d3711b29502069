/*
 * Supplies NewsSource instances to the Dagger graph by delegating to
 * NetworkModule.provideNewsService.
 */
package com.sydatia.mobile.copa2015.application.di;

import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.NewsSource;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Reads the LanguageController from languageControllerProvider on every get(), then passes it to
 * NetworkModule.provideNewsService.
 */
public final class NewsServiceFactory implements Factory<NewsSource> {
  private final NetworkModule module;
  private final Provider<LanguageController> languageControllerProvider;

  public NewsServiceFactory(NetworkModule module, Provider<LanguageController> languageControllerProvider) {
    // These asserts only run when the JVM has assertions enabled, so a null module or provider can
    // otherwise slip through and fail later in get().
    assert module != null;
    this.module = module;
    assert languageControllerProvider != null;
    this.languageControllerProvider = languageControllerProvider;
  }

  /**
   * No caching happens here: each call runs the module method again, which builds a fresh
   * NewsRepository with its own REST proxy.
   */
  @Override public NewsSource get() {
    NewsSource provided = module.provideNewsService(languageControllerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NewsSource> create(NetworkModule module,
      Provider<LanguageController> languageControllerProvider) {
    return new NewsServiceFactory(module, languageControllerProvider);
  }
}
