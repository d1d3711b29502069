/*
 * Dagger factory that asks MainModule for a ConnectionChecker on each get() and rejects a null
 * result. It holds only the module reference.
 */
package com.sydatia.mobile.copa2015.application.di;

import com.sydatia.mobile.copa2015.net.ConnectionChecker;

import dagger.internal.Factory;

/**
 * Dagger factory for ConnectionChecker. Every get() calls MainModule.provideConnectionChecker() again and
 * keeps nothing, so any caching happens elsewhere.
 */
public final class ConnectionCheckerFactory implements Factory<ConnectionChecker> {
  private final MainModule module;

  public ConnectionCheckerFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public ConnectionChecker get() {
    ConnectionChecker provided = module.provideConnectionChecker();
    // A null from the module fails here, at injection, instead of later at the point of use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point used by the generated component; equivalent to calling the constructor
   * directly.
   */
  public static Factory<ConnectionChecker> create(MainModule module) {
    return new ConnectionCheckerFactory(module);
  }
}
