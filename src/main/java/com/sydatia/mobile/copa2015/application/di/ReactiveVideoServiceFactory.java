/*
 * Dagger factory that obtains the VideosService from NetworkModule on each get() and rejects null.
 * Whether calls share one service depends on the module.
 */
package com.sydatia.mobile.copa2015.application.di;

import com.sydatia.mobile.copa2015.application.core.VideosService;

import dagger.internal.Factory;

/**
 * Dagger factory for VideosService. Every get() calls NetworkModule.provideVideosService() again
 * and keeps no instance itself.
 */
public final class ReactiveVideoServiceFactory implements Factory<VideosService> {
  private final NetworkModule module;

  public ReactiveVideoServiceFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public VideosService get() {
    VideosService provided = module.provideVideosService();
    // A null from the module fails here, at injection, instead of later at the point of use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point used by the generated component; it only wraps the constructor.
   */
  public static Factory<VideosService> create(NetworkModule module) {
    return new ReactiveVideoServiceFactory(module);
  }
}
