/*
 * Builds VideosListPresenter instances from four providers and a members injector. createPresenter
 * takes one value from each provider for the constructor, then runs member injection on the
 * result. get delegates to it, so every call returns a new presenter.
 */
package com.sydatia.mobile.copa2015.ui.videos.list;

import com.sydatia.mobile.copa2015.application.core.Navigator;
import com.sydatia.mobile.copa2015.application.core.VideosService;
import com.sydatia.mobile.copa2015.common.SchedulerProvider;
import com.sydatia.mobile.copa2015.net.ConnectionChecker;

import javax.inject.Provider;

public final class VideosListPresenterFactory implements dagger.internal.Factory {
  /**
   * Runs on each new presenter after its constructor.
   */
  private final dagger.MembersInjector<VideosListPresenter> membersInjector;
  private final Provider<VideosService> videosServiceProvider;
  private final Provider<Navigator> urlOpenerProvider;
  private final Provider<SchedulerProvider> schedulersProvider;
  private final Provider<ConnectionChecker> connectivityProvider;

  @Override
  public Object get() {
      return createPresenter();
  }

  public VideosListPresenterFactory(dagger.MembersInjector<VideosListPresenter> membersInjector,
      Provider<VideosService> videosServiceProvider,
      Provider<Navigator> urlOpenerProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<ConnectionChecker> connectivityProvider) {  
    // Each assert runs only when assertions are enabled. Without them a null provider is stored
    // and fails later when createPresenter calls get on it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert videosServiceProvider != null;
    this.videosServiceProvider = videosServiceProvider;
    assert urlOpenerProvider != null;
    this.urlOpenerProvider = urlOpenerProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert connectivityProvider != null;
    this.connectivityProvider = connectivityProvider;
  }

  public VideosListPresenter createPresenter() {
    // The provider values follow the constructor's order: service, navigator, schedulers,
    // connectivity checker.
    VideosListPresenter videosListPresenter = new VideosListPresenter(videosServiceProvider.get(), urlOpenerProvider.get(), schedulersProvider.get(), connectivityProvider.get());
    // Member injection follows construction, so members filled this way are not available inside
    // the constructor.
    membersInjector.injectMembers(videosListPresenter);
    return videosListPresenter;
  }

  public static dagger.internal.Factory<VideosListPresenter> create(dagger.MembersInjector<VideosListPresenter> membersInjector,
      Provider<VideosService> videosServiceProvider,
      Provider<Navigator> urlOpenerProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<ConnectionChecker> connectivityProvider) {  
    // Static entry point equivalent to calling the constructor.
    return new VideosListPresenterFactory(membersInjector, videosServiceProvider, urlOpenerProvider, schedulersProvider, connectivityProvider);
  }
}
