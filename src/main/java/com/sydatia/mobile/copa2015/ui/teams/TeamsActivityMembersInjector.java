package com.sydatia.mobile.copa2015.ui.teams;

import com.sydatia.mobile.copa2015.application.managers.PreferenceStore;
import com.sydatia.mobile.copa2015.ui.shared.LinkedPagerActivity;

import javax.inject.Provider;

/**
 * Sets TeamsActivity's preferences field after the LinkedPagerActivity injector for TeamsPresenter
 * has run.
 */
public final class TeamsActivityMembersInjector
        implements a.a_2<TeamsActivity> {
    private final a.a_2<LinkedPagerActivity<TeamsPresenter>>
            supertypeInjector;
    private final Provider<PreferenceStore>
            preferencesProvider;

    public TeamsActivityMembersInjector(a.a_2<LinkedPagerActivity<TeamsPresenter>> supertypeInjector, Provider<com.sydatia.mobile.copa2015.application.managers.PreferenceStore> preferencesProvider) {
        // These asserts run only with assertions enabled, so a null argument can pass construction
        // unnoticed.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void a(TeamsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Supertype injection comes first, so the parent's fields are set before preferences.
        supertypeInjector.a(instance);
        instance.preferences = preferencesProvider.get();
    }

    public static a.a_2<TeamsActivity> create(a.a_2<LinkedPagerActivity<TeamsPresenter>> supertypeInjector, Provider<com.sydatia.mobile.copa2015.application.managers.PreferenceStore> preferencesProvider) {
        return new TeamsActivityMembersInjector(supertypeInjector, preferencesProvider);
    }
}
