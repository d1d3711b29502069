/*
 * Fills SplashActivity's injected fields. The Activity supertype injector runs first, then
 * navigator, matchRepository, languageController and schedulers are each set from a separate
 * provider by calling get at injection time. The create method just forwards its five arguments to
 * the constructor. A null target is rejected with NullPointerException before any field is
 * touched.
 */
package com.sydatia.mobile.copa2015.ui.splash;

import android.app.Activity;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements dagger.MembersInjector<SplashActivity> {
    private final dagger.MembersInjector<Activity> supertypeInjector;
    private final Provider<com.sydatia.mobile.copa2015.application.core.Navigator> navigatorProvider;
    private final Provider<com.sydatia.mobile.copa2015.application.core.MatchRepository> matchRepositoryProvider;
    private final Provider<com.sydatia.mobile.copa2015.application.core.LanguageController> languageControllerProvider;
    private final Provider<com.sydatia.mobile.copa2015.common.SchedulerProvider> schedulersProvider;

    public SplashActivityMembersInjector(dagger.MembersInjector<Activity> supertypeInjector, Provider<com.sydatia.mobile.copa2015.application.core.Navigator> navigatorProvider, Provider<com.sydatia.mobile.copa2015.application.core.MatchRepository> matchRepositoryProvider, Provider<com.sydatia.mobile.copa2015.application.core.LanguageController> languageControllerProvider, Provider<com.sydatia.mobile.copa2015.common.SchedulerProvider> schedulersProvider) {
        // Each assert checks its argument only when assertions are enabled. Otherwise a null
        // provider is stored and surfaces as a NullPointerException on the first injection.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert matchRepositoryProvider != null;
        this.matchRepositoryProvider = matchRepositoryProvider;
        assert languageControllerProvider != null;
        this.languageControllerProvider = languageControllerProvider;
        assert schedulersProvider != null;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // Checked explicitly so a null activity fails with this message instead of somewhere
        // inside the supertype injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Runs before the subclass fields, so anything the Activity supertype injector sets is
        // already in place.
        supertypeInjector.injectMembers(instance);
        // All four fields must be set before onPostResume, which uses navigator, matchRepository,
        // languageController and schedulers.
        instance.navigator = navigatorProvider.get();
        instance.matchRepository = matchRepositoryProvider.get();
        instance.languageController = languageControllerProvider.get();
        instance.schedulers = schedulersProvider.get();
    }

    /**
     * Static factory used in place of the constructor; it adds no checks of its own.
     */
    public static dagger.MembersInjector<SplashActivity> create(dagger.MembersInjector<Activity> supertypeInjector, Provider<com.sydatia.mobile.copa2015.application.core.Navigator> navigatorProvider, Provider<com.sydatia.mobile.copa2015.application.core.MatchRepository> matchRepositoryProvider, Provider<com.sydatia.mobile.copa2015.application.core.LanguageController> languageControllerProvider, Provider<com.sydatia.mobile.copa2015.common.SchedulerProvider> schedulersProvider) {
        return new SplashActivityMembersInjector(supertypeInjector, navigatorProvider, matchRepositoryProvider, languageControllerProvider, schedulersProvider);
    }
}
