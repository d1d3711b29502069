package com.sydatia.mobile.copa2015.application.di;

import com.sydatia.mobile.copa2015.net.ConnectionChecker;

import dagger.internal.Factory;

/**
 * Dagger factory for ConnectionChecker. Every get() calls AppModule.connectionChecker() again and
 * keeps nothing, so any caching happens elsewhere.
 */
public final class ServiceProviderFactory implements Factory<ConnectionChecker> {
  private final AppModule module;

  public ServiceProviderFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public ConnectionChecker get() {
    ConnectionChecker provided = module.connectionChecker();
    // A null from the module fails here, at injection, instead of later at the point of use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ConnectionChecker> create(AppModule module) {
    return new ServiceProviderFactory(module);
  }
}
