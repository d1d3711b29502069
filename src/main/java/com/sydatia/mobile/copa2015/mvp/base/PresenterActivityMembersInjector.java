/*
 * Dagger members injector for PresenterActivity. It runs the Activity base injector on the
 * instance and then sets the presenter field from the provider. A null instance throws
 * NullPointerException, and create is the static factory that builds one.
 */
package com.sydatia.mobile.copa2015.mvp.base;

import android.app.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation for {@link PresenterActivity}.
 */
public final class PresenterActivityMembersInjector<P extends Presenter>
    implements MembersInjector<PresenterActivity<P>> {
  private final MembersInjector<Activity> baseMembersInjector;
  private final Provider<P> presenterProvider;

  public PresenterActivityMembersInjector(MembersInjector<Activity> baseMembersInjector,
      Provider<P> presenterProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null argument is stored
    // as is.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PresenterActivity<P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // Called after the base injection, so a new provider result is written to the field on each
    // injection.
    instance.presenter = presenterProvider.get();
  }

  public static <P extends Presenter> MembersInjector<PresenterActivity<P>> create(
      MembersInjector<Activity> baseMembersInjector,
      Provider<P> presenterProvider) {
    return new PresenterActivityMembersInjector<P>(baseMembersInjector, presenterProvider);
  }
}
