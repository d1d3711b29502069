/*
 * Dagger factory that asks MainModule for an AppStateProvider on each get() and rejects null.
 * create is the static entry point the generated component calls.
 */
package com.sydatia.mobile.copa2015.application.di;

import com.sydatia.mobile.copa2015.application.core.AppStateProvider;

import dagger.internal.Factory;

/**
 * Dagger factory for AppStateProvider. Every get() calls MainModule.provideAppState() again and
 * keeps no instance itself.
 */
public final class AppStateProviderFactory implements Factory<AppStateProvider> {
  private final MainModule module;

  public AppStateProviderFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public AppStateProvider get() {
    AppStateProvider provided = module.provideAppState();
    // A null from the module fails here, at injection, instead of later at the point of use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Only wraps the constructor; the module reference is the one shared by the whole component.
   */
  public static Factory<AppStateProvider> create(MainModule module) {
    return new AppStateProviderFactory(module);
  }
}
