/*
 * Dagger factory that obtains the PreferenceStore from MainModule on each get() and rejects null.
 * It holds only the module.
 */
package com.sydatia.mobile.copa2015.application.di;

import com.sydatia.mobile.copa2015.application.core.PreferenceStore;

import dagger.internal.Factory;

/**
 * Dagger factory for PreferenceStore. Every get() calls MainModule.providePreferenceStore() again and
 * keeps no instance itself.
 */
public final class PreferenceStoreFactory implements Factory<PreferenceStore> {
  private final MainModule module;

  public PreferenceStoreFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public PreferenceStore get() {
    PreferenceStore provided = module.providePreferenceStore();
    // A null from the module fails here, at injection, instead of later at the point of use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point used by the generated component; it only wraps the constructor.
   */
  public static Factory<PreferenceStore> create(MainModule module) {
    return new PreferenceStoreFactory(module);
  }
}
