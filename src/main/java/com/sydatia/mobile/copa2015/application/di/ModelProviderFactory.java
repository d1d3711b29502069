package com.sydatia.mobile.copa2015.application.di;

import com.sydatia.mobile.copa2015.application.contract.PreferenceStore;

import dagger.internal.Factory;

/**
 * Dagger factory for PreferenceStore. Every get() calls AppModule.preferenceStore() again and
 * keeps no instance itself.
 */
public final class ModelProviderFactory implements Factory<PreferenceStore> {
  private final AppModule module;

  public ModelProviderFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public PreferenceStore get() {
    PreferenceStore provided = module.preferenceStore();
    // A null from the module fails here, at injection, instead of later at the point of use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PreferenceStore> create(AppModule module) {
    return new ModelProviderFactory(module);
  }
}
