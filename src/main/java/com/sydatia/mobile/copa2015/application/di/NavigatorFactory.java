/*
 * Wraps MainModule.provideNavigator as a Dagger factory: each provide reads the NavigationImpl
 * provider, passes the result to the module and rejects null.
 */
package com.sydatia.mobile.copa2015.application.di;

import javax.inject.Provider;

public final class NavigatorFactory
  implements dagger.internal.Factory
{
  private final MainModule module;

  private final Provider<com.sydatia.mobile.copa2015.navigation.NavigationImpl> navigationImpl;

  @Override
  public Object get()  {
    return provide();
  }

  public NavigatorFactory(MainModule module, Provider<com.sydatia.mobile.copa2015.navigation.NavigationImpl> navigationImpl)  {
    assert module != null;
    this.module = module;
    assert navigationImpl != null;
    this.navigationImpl = navigationImpl;
  }

  public com.sydatia.mobile.copa2015.application.core.Navigator provide()  {
    // With the component's cached navigationImpl provider, this returns that same shared
    // NavigationImpl typed as Navigator.
    com.sydatia.mobile.copa2015.application.core.Navigator navigator = module.provideNavigator(navigationImpl.get());
    if (navigator == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return navigator;
  }

  public static dagger.internal.Factory<com.sydatia.mobile.copa2015.application.core.Navigator> create(MainModule module, Provider<com.sydatia.mobile.copa2015.navigation.NavigationImpl> navigationImpl)  {
    return new NavigatorFactory(module, navigationImpl);
  }
}
