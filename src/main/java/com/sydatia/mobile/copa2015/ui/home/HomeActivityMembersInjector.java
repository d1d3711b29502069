/*
 * Dagger members injector for HomeActivity: it holds one provider per injected field plus an
 * injector for the PresenterActivity base class. injectMembers first lets the base injector fill
 * the inherited members, then takes a value from each provider and assigns it to the matching
 * field. create is a static factory taking the same arguments as the constructor.
 */
package com.sydatia.mobile.copa2015.ui.home;

import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.MatchRepository;
import com.sydatia.mobile.copa2015.application.core.Navigator;
import com.sydatia.mobile.copa2015.application.core.TypefaceProvider;
import com.sydatia.mobile.copa2015.common.SchedulerProvider;
import com.sydatia.mobile.copa2015.mvp.base.PresenterActivity;
import com.sydatia.mobile.copa2015.lifecycle.view.PageListener;

import javax.inject.Provider;

public final class HomeActivityMembersInjector implements dagger.MembersInjector<HomeActivity> {
    private final dagger.MembersInjector<PresenterActivity<HomePresenter>> baseInjector;
    private final Provider<PageListener> analyticsProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<LanguageController> languageControllerProvider;
    private final Provider<TypefaceProvider> typefaceProvider;
    private final Provider<MatchRepository> matchRepositoryProvider;
    private final Provider<SchedulerProvider> schedulersProvider;

    /**
     * The null checks are Java assert statements, so they run only with assertions enabled;
     * otherwise a null provider is stored and fails with a NullPointerException when injectMembers
     * calls get on it.
     */
    public HomeActivityMembersInjector(dagger.MembersInjector<PresenterActivity<HomePresenter>> baseInjector, Provider<PageListener> analyticsProvider, Provider<Navigator> navigatorProvider, Provider<LanguageController> languageControllerProvider, Provider<TypefaceProvider> typefaceProvider, Provider<MatchRepository> matchRepositoryProvider, Provider<SchedulerProvider> schedulersProvider) {
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert languageControllerProvider != null;
        this.languageControllerProvider = languageControllerProvider;
        assert typefaceProvider != null;
        this.typefaceProvider = typefaceProvider;
        assert matchRepositoryProvider != null;
        this.matchRepositoryProvider = matchRepositoryProvider;
        assert schedulersProvider != null;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public void injectMembers(HomeActivity instance) {
        // A null activity is rejected with an explicit NullPointerException before any provider is
        // called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base members are injected first, so inherited fields are set before the six HomeActivity
        // fields below.
        baseInjector.injectMembers(instance);
        // Each get runs at injection time; whether the value is shared or new is up to the
        // provider.
        instance.analytics = analyticsProvider.get();
        instance.navigator = navigatorProvider.get();
        instance.languageController = languageControllerProvider.get();
        instance.typeface = typefaceProvider.get();
        instance.matchRepository = matchRepositoryProvider.get();
        instance.schedulers = schedulersProvider.get();
    }

    /**
     * Must pass its arguments in the constructor's order, since several share the Provider type.
     */
    public static dagger.MembersInjector<HomeActivity> create(
            dagger.MembersInjector<PresenterActivity<HomePresenter>> baseInjector, Provider<PageListener> analyticsProvider, Provider<Navigator> navigatorProvider, Provider<LanguageController> languageControllerProvider, Provider<TypefaceProvider> typefaceProvider, Provider<MatchRepository> matchRepositoryProvider, Provider<SchedulerProvider> schedulersProvider) {
        return new HomeActivityMembersInjector(baseInjector, analyticsProvider, navigatorProvider, languageControllerProvider, typefaceProvider, matchRepositoryProvider, schedulersProvider);
    }
}
