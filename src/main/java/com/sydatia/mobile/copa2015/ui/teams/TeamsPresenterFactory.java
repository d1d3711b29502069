/*
 * Builds TeamsPresenter instances. createPresenter constructs one with a Navigator taken from the
 * provider, then runs the members injector on it. get returns that result, so each call to get
 * yields a new presenter.
 */
package com.sydatia.mobile.copa2015.ui.teams;

import javax.inject.Provider;

public final class TeamsPresenterFactory implements dagger.internal.Factory {
    private final dagger.MembersInjector<TeamsPresenter> supertypeInjector;
    private final Provider<com.sydatia.mobile.copa2015.application.core.Navigator> managerProvider;

    @Override
    public Object get() {
        return createPresenter();
    }

    public TeamsPresenterFactory(dagger.MembersInjector<TeamsPresenter> supertypeInjector, Provider<com.sydatia.mobile.copa2015.application.core.Navigator> managerProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert managerProvider != null;
        this.managerProvider = managerProvider;
    }

    public TeamsPresenter createPresenter() {
        // Constructor injection comes first because members injection needs an existing instance
        // to write into.
        TeamsPresenter instance = new TeamsPresenter(managerProvider.get());
        supertypeInjector.injectMembers(instance);
        return instance;
    }

    public static dagger.internal.Factory<TeamsPresenter> create(dagger.MembersInjector<TeamsPresenter> supertypeInjector, Provider<com.sydatia.mobile.copa2015.application.core.Navigator> managerProvider) {
        return new TeamsPresenterFactory(supertypeInjector, managerProvider);
    }
}
