/*
 * Dagger members injector for BaseActionBarActivity. create builds it from the superclass's
 * injector and four providers. injectMembers first lets the superclass injector fill
 * PresenterAppCompatActivity's members, then sets eventBus, tracker, fontProvider and
 * connectionChecker on the instance. Nothing is cached between calls, so each injected activity
 * gets whatever its providers return at that moment, shared or fresh depending on the providers'
 * own scope.
 */
package com.sydatia.mobile.copa2015.ui.shared;

import com.sydatia.mobile.copa2015.application.core.TypefaceProvider;
import com.sydatia.mobile.copa2015.lifecycle.Lifecycle;
import com.sydatia.mobile.copa2015.lifecycle.view.PageListener;
import com.sydatia.mobile.copa2015.mvp.base.BaseView;
import com.sydatia.mobile.copa2015.mvp.base.Presenter;
import com.sydatia.mobile.copa2015.mvp.base.PresenterAppCompatActivity;
import com.sydatia.mobile.copa2015.net.ConnectionChecker;

import javax.inject.Provider;

/**
 * Member injector for BaseActionBarActivity. It fills the four injected fields from their
 * providers after passing the instance to baseInjector.
 */
public final class BaseActionBarActivityMembersInjector<V extends BaseView, P extends Presenter<V>> implements dagger.MembersInjector<BaseActionBarActivity<V, P>> {
  /**
   * Handles the members declared on PresenterAppCompatActivity, which this class never sets
   * itself.
   */
  private final dagger.MembersInjector<PresenterAppCompatActivity<P>> baseInjector;
  private final Provider<Lifecycle> eventBusProvider;
  /**
   * Named tracker, although it supplies the PageListener that is written to the instance's tracker
   * field.
   */
  private final Provider<PageListener> tracker;
  private final Provider<TypefaceProvider> fontProvider;
  private final Provider<ConnectionChecker> connectionCheckerProvider;

  public BaseActionBarActivityMembersInjector(dagger.MembersInjector<PresenterAppCompatActivity<P>> baseInjector, Provider<Lifecycle> eventBusProvider, Provider<PageListener> tracker, Provider<TypefaceProvider> fontProvider, Provider<ConnectionChecker> connectionCheckerProvider) {
    // These checks run only when assertions are enabled; otherwise a null argument is stored as
    // is.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert tracker != null;
    this.tracker = tracker;
    assert fontProvider != null;
    this.fontProvider = fontProvider;
    assert connectionCheckerProvider != null;
    this.connectionCheckerProvider = connectionCheckerProvider;
  }

  @Override
  public void injectMembers(BaseActionBarActivity<V, P> instance) {
    // Fails fast with an explicit message instead of failing later on a field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members go first, then this class's fields. Each get() is made once per
    // injection.
    baseInjector.injectMembers(instance);
    instance.eventBus = eventBusProvider.get();
    instance.tracker = tracker.get();
    instance.fontProvider = fontProvider.get();
    instance.connectionChecker = connectionCheckerProvider.get();
  }

  /**
   * Static factory taking the same arguments as the constructor; the type parameters are inferred
   * at the call site, so callers need not spell out the view and presenter types.
   */
  public static <V extends BaseView, P extends Presenter<V>> dagger.MembersInjector<BaseActionBarActivity<V, P>> create(dagger.MembersInjector<PresenterAppCompatActivity<P>> baseInjector, Provider<Lifecycle> eventBusProvider, Provider<PageListener> tracker, Provider<TypefaceProvider> fontProvider, Provider<ConnectionChecker> connectionCheckerProvider) {
    return new BaseActionBarActivityMembersInjector<V, P>(baseInjector, eventBusProvider, tracker, fontProvider, connectionCheckerProvider);
  }
}
