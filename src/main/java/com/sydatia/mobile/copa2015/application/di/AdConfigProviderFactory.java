package com.sydatia.mobile.copa2015.application.di;

import javax.inject.Provider;

/**
 * Each provide() reads lifecycle.get() and passes it to MainModule.provideAdConfigProvider. A null
 * result throws NullPointerException.
 */
public final class AdConfigProviderFactory
  implements dagger.internal.Factory
{
  private final MainModule module;

  private final Provider<com.sydatia.mobile.copa2015.lifecycle.Lifecycle> lifecycle;

  /**
   * The untyped get() only forwards to provide().
   */
  @Override
  public Object get()  {
    return provide();
  }

  public AdConfigProviderFactory(MainModule module, Provider<com.sydatia.mobile.copa2015.lifecycle.Lifecycle> lifecycle)  {
    assert module != null;
    this.module = module;
    assert lifecycle != null;
    this.lifecycle = lifecycle;
  }

  public com.sydatia.mobile.copa2015.application.core.AdConfigProvider provide()  {
    com.sydatia.mobile.copa2015.application.core.AdConfigProvider adConfigProvider = module.provideAdConfigProvider(lifecycle.get());
    if (adConfigProvider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return adConfigProvider;
  }

  public static dagger.internal.Factory<com.sydatia.mobile.copa2015.application.core.AdConfigProvider> create(MainModule module, Provider<com.sydatia.mobile.copa2015.lifecycle.Lifecycle> lifecycle)  {
    return new AdConfigProviderFactory(module, lifecycle);
  }
}
