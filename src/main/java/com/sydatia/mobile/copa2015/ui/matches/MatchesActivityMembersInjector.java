/*
 * Fills MatchesActivity's injected fields for Dagger. It first fills the fields of the
 * LinkedPagerActivity supertype through a delegated injector, then sets tabs from its provider.
 * The static create factory builds an instance from these two collaborators.
 */
package com.sydatia.mobile.copa2015.ui.matches;

import com.sydatia.mobile.copa2015.application.core.PreferenceStore;
import com.sydatia.mobile.copa2015.ui.shared.LinkedPagerActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * {@link MembersInjector} implementation for {@link MatchesActivity}.
 *
 */
public final class MatchesActivityMembersInjector
        implements MembersInjector<MatchesActivity> {
  private final MembersInjector<LinkedPagerActivity<MatchesPresenter>>
      supertypeInjector;
  private final Provider<PreferenceStore> tabsProvider;

  public MatchesActivityMembersInjector(
      MembersInjector<LinkedPagerActivity<MatchesPresenter>> supertypeInjector,
      Provider<PreferenceStore> tabsProvider) {
    // These null checks run only when assertions are enabled; otherwise a null argument fails
    // later, during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tabsProvider != null;
    this.tabsProvider = tabsProvider;
  }

  @Override
  public void injectMembers(MatchesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are set before tabs, and tabsProvider.get() is called again on each
    // injection.
    supertypeInjector.injectMembers(instance);
    instance.tabs = tabsProvider.get();
  }

  public static MembersInjector<MatchesActivity> create(
      MembersInjector<LinkedPagerActivity<MatchesPresenter>> supertypeInjector,
      Provider<PreferenceStore> tabsProvider) {
    return new MatchesActivityMembersInjector(supertypeInjector, tabsProvider);
  }
}
