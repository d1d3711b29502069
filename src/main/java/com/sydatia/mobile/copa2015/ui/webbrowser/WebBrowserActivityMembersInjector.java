/*
 * Dagger members injector for WebBrowserActivity. injectMembers runs the BaseActionBarActivity
 * injector first, then fills the four fields declared here (language controller, navigator,
 * connection checker and analytics), each from its own provider. Of these, languageController,
 * navigator and connectionChecker are read by the activity's setupAds, setTitle and onBackPressed.
 */
package com.sydatia.mobile.copa2015.ui.webbrowser;

import dagger.MembersInjector;

import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.Navigator;
import com.sydatia.mobile.copa2015.lifecycle.view.PageListener;
import com.sydatia.mobile.copa2015.net.ConnectionChecker;
import com.sydatia.mobile.copa2015.ui.shared.BaseActionBarActivity;

import javax.inject.Provider;

public final class WebBrowserActivityMembersInjector implements MembersInjector<WebBrowserActivity> {
  private final MembersInjector<BaseActionBarActivity<WebBrowserView, WebBrowserPresenter>> superInjector;
  private final Provider<LanguageController> languageControllerProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<ConnectionChecker> connectionCheckerProvider;
  private final Provider<PageListener> analyticsProvider;

  /**
   * Each provider must be non-null. The asserts enforce this only when Java assertions are
   * enabled; otherwise a null is stored and fails at the first injectMembers.
   */
  public WebBrowserActivityMembersInjector(
      MembersInjector<BaseActionBarActivity<WebBrowserView, WebBrowserPresenter>> superInjector,
      Provider<LanguageController> languageControllerProvider, Provider<Navigator> navigatorProvider,
      Provider<ConnectionChecker> connectionCheckerProvider,
      Provider<PageListener> analyticsProvider) {    
    assert superInjector != null;
    this.superInjector = superInjector;    
    assert languageControllerProvider != null;
    this.languageControllerProvider = languageControllerProvider;    
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;    
    assert connectionCheckerProvider != null;
    this.connectionCheckerProvider = connectionCheckerProvider;    
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(WebBrowserActivity instance) {    
    // A null target fails fast with NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields go first, so base-class members are in place before this class's own four.
    superInjector.injectMembers(instance);
    instance.languageController = languageControllerProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.connectionChecker = connectionCheckerProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  /**
   * Static factory equal to the constructor, taking the same arguments in the same order.
   */
  public static MembersInjector<WebBrowserActivity> create(
      MembersInjector<BaseActionBarActivity<WebBrowserView, WebBrowserPresenter>> superInjector,
      Provider<LanguageController> languageControllerProvider, Provider<Navigator> navigatorProvider,
      Provider<ConnectionChecker> connectionCheckerProvider,
      Provider<PageListener> analyticsProvider) {    
    return new WebBrowserActivityMembersInjector(
        superInjector, languageControllerProvider, navigatorProvider, connectionCheckerProvider, analyticsProvider);
  }
}
