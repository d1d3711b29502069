package com.sydatia.mobile.copa2015.application.di;

import com.sydatia.mobile.copa2015.application.contract.AppStateProvider;

import dagger.internal.Factory;

/**
 * Dagger factory for AppStateProvider. Every get() calls AppModule.appStateProvider() again and
 * keeps no instance itself.
 */
public final class ServiceFactory implements Factory<AppStateProvider> {
  private final AppModule module;

  public ServiceFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public AppStateProvider get() {
    AppStateProvider provided = module.appStateProvider();
    // A null from the module fails here, at injection, instead of later at the point of use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AppStateProvider> create(AppModule module) {
    return new ServiceFactory(module);
  }
}
