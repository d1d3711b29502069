/*
 * Dagger factory for MatchesPresenter. It passes a Navigator to the constructor, then runs the
 * members injector on the new object. get() and createInstance do the same work.
 */
package com.sydatia.mobile.copa2015.ui.matches;

import com.sydatia.mobile.copa2015.application.core.Navigator;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * {@link Factory} implementation for {@link MatchesPresenter}.
 *
 */
public final class MatchesPresenterFactory implements Factory<MatchesPresenter> {
  /**
   * Builds MatchesPresenter through constructor injection, then field injection.
   */
  private final MembersInjector<MatchesPresenter> membersInjector;
  /**
   * Read once per presenter, so whether presenters share a Navigator depends on the provider's
   * scope.
   */
  private final Provider<Navigator> navigatorProvider;

  @Override
  public MatchesPresenter get() {
    // Every call builds a new presenter; nothing is cached.
    return createInstance();
  }

  public MatchesPresenterFactory(
      MembersInjector<MatchesPresenter> membersInjector,
      Provider<Navigator> navigatorProvider) {
    // Asserts only run when enabled; a null provider otherwise fails in createInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public MatchesPresenter createInstance() {
    // The Navigator is available as soon as the constructor runs; other dependencies only arrive
    // afterwards.
    MatchesPresenter result = new MatchesPresenter(
        navigatorProvider.get());
    // Runs after the constructor, so injected fields are still unset while the constructor runs.
    membersInjector.injectMembers(result);
    return result;
  }

  /**
   * Static entry point used by the generated component; it only wraps the constructor.
   */
  public static Factory<MatchesPresenter> create(
      MembersInjector<MatchesPresenter> membersInjector,
      Provider<Navigator> navigatorProvider) {
    return new MatchesPresenterFactory(membersInjector, navigatorProvider);
  }
}
