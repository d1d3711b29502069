/*
 * Dagger members injector for VideoPlayerActivity. injectMembers first runs the PresenterActivity
 * superclass injector and then sets the analytics field from its provider, so superclass fields
 * are filled before this class's own. A null instance throws NullPointerException. The
 * constructor's null checks are asserts, which take effect only when Java assertions are enabled.
 */
package com.sydatia.mobile.copa2015.ui.videos.player;

import dagger.MembersInjector;

import com.sydatia.mobile.copa2015.lifecycle.view.PageListener;
import com.sydatia.mobile.copa2015.mvp.base.PresenterActivity;

import javax.inject.Provider;

public final class VideoPlayerActivityMembersInjector implements MembersInjector<VideoPlayerActivity> {
  private final MembersInjector<PresenterActivity<VideoPlayerPresenter>> superInjector;
  private final Provider<PageListener> analyticsProvider;

  public VideoPlayerActivityMembersInjector(MembersInjector<PresenterActivity<VideoPlayerPresenter>> superInjector,
      Provider<PageListener> analyticsProvider) {    
    assert superInjector != null;
    this.superInjector = superInjector;    
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(VideoPlayerActivity instance) {    
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    // Provider.get is called on each injection, so whether the PageListener is shared depends on
    // the provider's binding.
    instance.analytics = analyticsProvider.get();
  }

  public static MembersInjector<VideoPlayerActivity> create(
      MembersInjector<PresenterActivity<VideoPlayerPresenter>> superInjector,
      Provider<PageListener> analyticsProvider) {    
    return new VideoPlayerActivityMembersInjector(superInjector, analyticsProvider);
  }
}
