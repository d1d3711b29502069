/*
 * Dagger members injector for PresenterAppCompatActivity. It first injects the AppCompatActivity
 * members, then stores a presenter from the provider. A null instance throws NullPointerException,
 * and create builds the injector from both dependencies.
 */
package com.sydatia.mobile.copa2015.mvp.base;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link dagger.MembersInjector} implementation for {@link PresenterAppCompatActivity}.
 */
public final class PresenterAppCompatActivityMembersInjector<P extends Presenter>
    implements MembersInjector<PresenterAppCompatActivity<P>> {
  private final MembersInjector<AppCompatActivity> baseMembersInjector;
  private final Provider<P> presenterProvider;

  public PresenterAppCompatActivityMembersInjector(MembersInjector<AppCompatActivity> baseMembersInjector,
      Provider<P> presenterProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null argument is stored
    // without complaint.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PresenterAppCompatActivity<P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // Written after base injection, so each injection takes a new value from the provider.
    instance.presenter = presenterProvider.get();
  }

  public static <P extends Presenter> MembersInjector<PresenterAppCompatActivity<P>> create(
      MembersInjector<AppCompatActivity> baseMembersInjector,
      Provider<P> presenterProvider) {
    return new PresenterAppCompatActivityMembersInjector<P>(baseMembersInjector, presenterProvider);
  }
}
