package com.sydatia.mobile.copa2015.application.di;

import com.sydatia.mobile.copa2015.common.SchedulerProvider;

import dagger.internal.Factory;

/**
 * Dagger factory for SchedulerProvider. Every get() calls AppModule.schedulerProvider() again and
 * keeps no instance itself.
 */
public final class ConfigProviderFactory implements Factory<SchedulerProvider> {
  private final AppModule module;

  public ConfigProviderFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public SchedulerProvider get() {
    SchedulerProvider provided = module.schedulerProvider();
    // A null from the module fails here, at injection, instead of later at the point of use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SchedulerProvider> create(AppModule module) {
    return new ConfigProviderFactory(module);
  }
}
