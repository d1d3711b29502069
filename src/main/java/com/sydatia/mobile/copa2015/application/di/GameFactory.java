package com.sydatia.mobile.copa2015.application.di;

import com.sydatia.mobile.copa2015.application.contract.TypefaceProvider;

import dagger.internal.Factory;

/**
 * Dagger factory for TypefaceProvider. Every get() calls AppModule.typefaceProvider() again and
 * keeps no instance itself.
 */
public final class GameFactory implements Factory<TypefaceProvider> {
  private final AppModule module;

  public GameFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public TypefaceProvider get() {
    TypefaceProvider provided = module.typefaceProvider();
    // A null from the module fails here, at injection, instead of later at the point of use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TypefaceProvider> create(AppModule module) {
    return new GameFactory(module);
  }
}
