/*
 * Dagger factory for TypefaceProvider. If the module builds a new provider on each get(), the font
 * assets are loaded again each time.
 */
package com.sydatia.mobile.copa2015.application.di;

import com.sydatia.mobile.copa2015.application.core.TypefaceProvider;

import dagger.internal.Factory;

/**
 * Dagger factory for TypefaceProvider. Every get() calls MainModule.provideTypefaceProvider() again and
 * keeps no instance itself.
 */
public final class TypefaceProviderFactory implements Factory<TypefaceProvider> {
  private final MainModule module;

  public TypefaceProviderFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public TypefaceProvider get() {
    TypefaceProvider provided = module.provideTypefaceProvider();
    // A null from the module fails here, at injection, instead of later at the point of use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point used by the generated component; it only wraps the constructor.
   */
  public static Factory<TypefaceProvider> create(MainModule module) {
    return new TypefaceProviderFactory(module);
  }
}
