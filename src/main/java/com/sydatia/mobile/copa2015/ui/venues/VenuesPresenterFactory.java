/*
 * Builds VenuesPresenter instances. createPresenter passes a Navigator from its provider to the
 * constructor and then runs the members injector on the new object. get delegates there, so every
 * call yields a new presenter.
 */
package com.sydatia.mobile.copa2015.ui.venues;

import com.sydatia.mobile.copa2015.application.core.Navigator;

import javax.inject.Provider;

public final class VenuesPresenterFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<VenuesPresenter> injector;
  private final Provider<Navigator> dependencyProvider;

  @Override
  public Object get() {
      return createPresenter();
  }

  public VenuesPresenterFactory(dagger.MembersInjector<VenuesPresenter> injector, Provider<Navigator> dependencyProvider) {  
    // Checked only when assertions are enabled.
    assert injector != null;
    this.injector = injector;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  public VenuesPresenter createPresenter() {
    VenuesPresenter target = new VenuesPresenter(dependencyProvider.get());
    // Member injection runs after construction, so fields filled this way are not yet set inside
    // the constructor.
    injector.injectMembers(target);
    return target;
  }

  public static dagger.internal.Factory<VenuesPresenter> create(dagger.MembersInjector<VenuesPresenter> injector, Provider<Navigator> dependencyProvider) {  
    return new VenuesPresenterFactory(injector, dependencyProvider);
  }
}
