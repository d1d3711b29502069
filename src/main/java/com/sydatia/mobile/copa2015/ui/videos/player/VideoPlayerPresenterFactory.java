/*
 * Dagger factory for VideoPlayerPresenter. Each get call builds a new presenter with its
 * no-argument constructor and then runs the members injector on it, so this factory never hands
 * out a shared instance. The constructor's null check is an assert and only takes effect with
 * assertions enabled.
 */
package com.sydatia.mobile.copa2015.ui.videos.player;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class VideoPlayerPresenterFactory implements Factory<VideoPlayerPresenter> {
  private final MembersInjector<VideoPlayerPresenter> presenterInjector;

  public VideoPlayerPresenterFactory(MembersInjector<VideoPlayerPresenter> presenterInjector) {    
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
  }

  @Override
  public VideoPlayerPresenter get() {    
    VideoPlayerPresenter instance = new VideoPlayerPresenter();
    presenterInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<VideoPlayerPresenter> create(
      MembersInjector<VideoPlayerPresenter> presenterInjector) {    
    return new VideoPlayerPresenterFactory(presenterInjector);
  }
}
