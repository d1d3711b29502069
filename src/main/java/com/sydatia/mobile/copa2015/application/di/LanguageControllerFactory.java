/*
 * Dagger factory for LanguageController that also depends on Lifecycle. It implements the raw
 * Factory type, so the typed result comes from provide(), and get() returns it as Object. create
 * still hands callers a typed Factory.
 */
package com.sydatia.mobile.copa2015.application.di;

import javax.inject.Provider;

/**
 * Each provide() reads lifecycle.get() and passes it to MainModule.provideLanguageController. A null
 * result throws NullPointerException.
 */
public final class LanguageControllerFactory
  implements dagger.internal.Factory
{
  private final MainModule module;

  /**
   * Read again on every provide(), so each controller gets whatever Lifecycle the provider yields
   * at that moment.
   */
  private final Provider<com.sydatia.mobile.copa2015.lifecycle.Lifecycle> lifecycle;

  /**
   * The untyped get() only forwards to provide().
   */
  @Override
  public Object get()  {
    // Callers that hold this class as a raw Factory must cast the result to LanguageController.
    return provide();
  }

  public LanguageControllerFactory(MainModule module, Provider<com.sydatia.mobile.copa2015.lifecycle.Lifecycle> lifecycle)  {
    assert module != null;
    this.module = module;
    assert lifecycle != null;
    this.lifecycle = lifecycle;
  }

  public com.sydatia.mobile.copa2015.application.core.LanguageController provide()  {
    // The module receives the Lifecycle, so the controller can register with it at construction.
    com.sydatia.mobile.copa2015.application.core.LanguageController adConfigProvider = module.provideLanguageController(lifecycle.get());
    if (adConfigProvider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return adConfigProvider;
  }

  /**
   * Declared to return the generic interface, so code calling create sees a typed get().
   */
  public static dagger.internal.Factory<com.sydatia.mobile.copa2015.application.core.LanguageController> create(MainModule module, Provider<com.sydatia.mobile.copa2015.lifecycle.Lifecycle> lifecycle)  {
    return new LanguageControllerFactory(module, lifecycle);
  }
}
