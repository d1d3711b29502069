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
    private final Provider<Navigator> menuSourceProvider;
    private final Provider<LanguageController> settingsProvider;
    private final Provider<TypefaceProvider> typefaceProvider;
    private final Provider<MatchRepository> ticketProvider;
    private final Provider<SchedulerProvider> busProvider;

    public HomeActivityMembersInjector(dagger.MembersInjector<PresenterActivity<HomePresenter>> baseInjector, Provider<PageListener> analyticsProvider, Provider<Navigator> menuSourceProvider, Provider<LanguageController> settingsProvider, Provider<TypefaceProvider> typefaceProvider, Provider<MatchRepository> ticketProvider, Provider<SchedulerProvider> busProvider) {
        // These checks run only when assertions are enabled; otherwise a null provider is stored
        // and fails later, at get().
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert menuSourceProvider != null;
        this.menuSourceProvider = menuSourceProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert typefaceProvider != null;
        this.typefaceProvider = typefaceProvider;
        assert ticketProvider != null;
        this.ticketProvider = ticketProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
    }

    @Override
    public void injectMembers(HomeActivity instance) {
        // A null target fails immediately, before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        baseInjector.injectMembers(instance);
        instance.analytics = analyticsProvider.get();
        instance.menuSource = menuSourceProvider.get();
        // settingsProvider feeds the config field and ticketProvider feeds settings; keep this
        // pairing if fields are renamed.
        instance.config = settingsProvider.get();
        instance.typeface = typefaceProvider.get();
        instance.settings = ticketProvider.get();
        instance.bus = busProvider.get();
    }

    public static dagger.MembersInjector<HomeActivity> create(
            dagger.MembersInjector<PresenterActivity<HomePresenter>> baseInjector, Provider<PageListener> analyticsProvider, Provider<Navigator> menuSourceProvider, Provider<LanguageController> settingsProvider, Provider<TypefaceProvider> typefaceProvider, Provider<MatchRepository> ticketProvider, Provider<SchedulerProvider> busProvider) {
        return new HomeActivityMembersInjector(baseInjector, analyticsProvider, menuSourceProvider, settingsProvider, typefaceProvider, ticketProvider, busProvider);
    }
}
