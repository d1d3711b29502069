/*
 * Injects TeamsActivity by running the LinkedPagerActivity injector for the base fields first,
 * then setting the preferences field from its provider. It follows the same pattern as the other
 * members injectors: asserts on construction, a NullPointerException for a null target, and a
 * static create factory.
 */
package com.sydatia.mobile.copa2015.ui.teams;

import com.sydatia.mobile.copa2015.application.core.PreferenceStore;
import com.sydatia.mobile.copa2015.ui.shared.LinkedPagerActivity;

import javax.inject.Provider;

public final class TeamsActivityMembersInjector
        implements dagger.MembersInjector<TeamsActivity> {
    private final dagger.MembersInjector<LinkedPagerActivity<TeamsPresenter>>
            supertypeInjector;
    private final Provider<PreferenceStore>
            preferencesProvider;

    public TeamsActivityMembersInjector(dagger.MembersInjector<LinkedPagerActivity<TeamsPresenter>> supertypeInjector, Provider<com.sydatia.mobile.copa2015.application.core.PreferenceStore> preferencesProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(TeamsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Supertype first, so the base LinkedPagerActivity fields are set before the subclass
        // field.
        supertypeInjector.injectMembers(instance);
        // get is called on every injection, so each activity instance receives whatever the
        // provider returns at that moment.
        instance.preferences = preferencesProvider.get();
    }

    public static dagger.MembersInjector<TeamsActivity> create(dagger.MembersInjector<LinkedPagerActivity<TeamsPresenter>> supertypeInjector, Provider<com.sydatia.mobile.copa2015.application.core.PreferenceStore> preferencesProvider) {
        return new TeamsActivityMembersInjector(supertypeInjector, preferencesProvider);
    }
}
