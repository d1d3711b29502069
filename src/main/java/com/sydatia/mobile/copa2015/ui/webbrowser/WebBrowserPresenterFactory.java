/*
 * Builds WebBrowserPresenter instances for injection: each get() takes a ConnectionChecker and a
 * PageListener from their providers, passes them to the constructor, then runs the members
 * injector on the new object before returning it.
 */
package com.sydatia.mobile.copa2015.ui.webbrowser;

import com.sydatia.mobile.copa2015.net.ConnectionChecker;
import com.sydatia.mobile.copa2015.lifecycle.view.PageListener;

import javax.inject.Provider;

public final class WebBrowserPresenterFactory implements dagger.internal.Factory<WebBrowserPresenter> {
  private final dagger.MembersInjector<WebBrowserPresenter> membersInjector;
  private final Provider<ConnectionChecker> networkCheckerProvider;
  private final Provider<PageListener> pageListenerProvider;

  public WebBrowserPresenterFactory(
      dagger.MembersInjector<WebBrowserPresenter> membersInjector,
          Provider<ConnectionChecker> networkCheckerProvider,
          Provider<PageListener> pageListenerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored as is and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert networkCheckerProvider != null;
    this.networkCheckerProvider = networkCheckerProvider;
    assert pageListenerProvider != null;
    this.pageListenerProvider = pageListenerProvider;
  }

  @Override
  public WebBrowserPresenter get() {
    WebBrowserPresenter instance =
        new WebBrowserPresenter(networkCheckerProvider.get(), pageListenerProvider.get());
    // Runs after the constructor, so injected fields are set on a fully built object.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<WebBrowserPresenter> create(
      dagger.MembersInjector<WebBrowserPresenter> membersInjector,
          Provider<ConnectionChecker> networkCheckerProvider,
          Provider<PageListener> pageListenerProvider) {
    return new WebBrowserPresenterFactory(
        membersInjector, networkCheckerProvider, pageListenerProvider);
  }
}
