/*
 * Adapts MainModule.provideActivityLauncher to a Dagger factory: get delegates to provide, which
 * calls the module method and turns a null result into a NullPointerException. DaggerAppComponent
 * obtains it through create and caches the result in a ScopedProvider.
 */
package com.sydatia.mobile.copa2015.application.di;

public final class ActivityLauncherFactory
  implements dagger.internal.Factory
{
  private final MainModule module;

  @Override
  public Object get()  {
    return provide();
  }

  public ActivityLauncherFactory(MainModule module)  {
    assert module != null;
    this.module = module;
  }

  public com.sydatia.mobile.copa2015.navigation.ActivityLauncher provide()  {
    com.sydatia.mobile.copa2015.navigation.ActivityLauncher activityLauncher = module.provideActivityLauncher();
    if (activityLauncher == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return activityLauncher;
  }

  public static dagger.internal.Factory<com.sydatia.mobile.copa2015.navigation.ActivityLauncher> create(MainModule module)  {
    return new ActivityLauncherFactory(module);
  }
}
