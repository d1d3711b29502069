/*
 * Dagger factory that obtains the SchedulerProvider from MainModule on each get() and rejects
 * null. Sharing across calls depends on the module.
 */
package com.sydatia.mobile.copa2015.application.di;

import com.sydatia.mobile.copa2015.common.SchedulerProvider;

import dagger.internal.Factory;

/**
 * Dagger factory for SchedulerProvider. Every get() calls MainModule.provideSchedulerProvider() again and
 * keeps no instance itself.
 */
public final class SchedulerProviderFactory implements Factory<SchedulerProvider> {
  private final MainModule module;

  public SchedulerProviderFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public SchedulerProvider get() {
    SchedulerProvider provided = module.provideSchedulerProvider();
    // A null from the module fails here, at injection, instead of later at the point of use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point used by the generated component; it only wraps the constructor.
   */
  public static Factory<SchedulerProvider> create(MainModule module) {
    return new SchedulerProviderFactory(module);
  }
}
