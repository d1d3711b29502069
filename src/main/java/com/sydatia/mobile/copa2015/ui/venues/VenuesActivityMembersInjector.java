/*
 * Fills the injected fields of a VenuesActivity. The fields of the LinkedPagerActivity base are
 * filled first through baseInjector, then venueStore from its provider.
 */
package com.sydatia.mobile.copa2015.ui.venues;

import com.sydatia.mobile.copa2015.application.core.PreferenceStore;
import com.sydatia.mobile.copa2015.ui.shared.LinkedPagerActivity;

import javax.inject.Provider;

public final class VenuesActivityMembersInjector implements dagger.MembersInjector<VenuesActivity> {
  private final dagger.MembersInjector<LinkedPagerActivity<VenuesPresenter>> baseInjector;
  private final Provider<PreferenceStore> venueStoreProvider;

  public VenuesActivityMembersInjector(dagger.MembersInjector<LinkedPagerActivity<VenuesPresenter>> baseInjector,
      Provider<PreferenceStore> venueStoreProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored as given.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert venueStoreProvider != null;
    this.venueStoreProvider = venueStoreProvider;
  }

  @Override
  public void injectMembers(VenuesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are injected before the subclass field, following the order of the class
    // hierarchy.
    baseInjector.injectMembers(instance);
    // Each injection takes a new get() from the provider, so whether activities share one store
    // depends on that provider.
    instance.venueStore = venueStoreProvider.get();
  }

  public static dagger.MembersInjector<VenuesActivity> create(dagger.MembersInjector<LinkedPagerActivity<VenuesPresenter>> baseInjector, Provider<PreferenceStore> venueStoreProvider) {  
    return new VenuesActivityMembersInjector(baseInjector, venueStoreProvider);
  }
}
