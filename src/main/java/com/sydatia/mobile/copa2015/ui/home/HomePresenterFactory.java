package com.sydatia.mobile.copa2015.ui.home;

import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.AppStateProvider;
import com.sydatia.mobile.copa2015.application.core.Navigator;
import com.sydatia.mobile.copa2015.application.core.MatchRepository;
import com.sydatia.mobile.copa2015.application.core.NewsSource;
import com.sydatia.mobile.copa2015.common.SchedulerProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Builds a HomePresenter from six injected dependencies, then runs member injection on the new
 * instance.
 */
public final class HomePresenterFactory implements Factory<HomePresenter> {

    private final MembersInjector<HomePresenter> membersInjector;
    private final Provider<LanguageController> appProvider;
    private final Provider<MatchRepository> dataProvider;
    private final Provider<SchedulerProvider> settingsProvider;
    private final Provider<Navigator> analyticsProvider;
    private final Provider<NewsSource> adsProvider;
    private final Provider<AppStateProvider> cacheProvider;

    public HomePresenterFactory(MembersInjector<HomePresenter> membersInjector,
                                Provider<LanguageController> appProvider,
                                Provider<MatchRepository> dataProvider,
                                Provider<SchedulerProvider> settingsProvider,
                                Provider<Navigator> analyticsProvider,
                                Provider<NewsSource> adsProvider,
                                Provider<AppStateProvider> cacheProvider
    ) {
        // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert appProvider != null;
        this.appProvider = appProvider;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert adsProvider != null;
        this.adsProvider = adsProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public HomePresenter get() {
        // Arguments follow the constructor's parameter types in order: LanguageController,
        // MatchRepository, SchedulerProvider, Navigator, NewsSource, AppStateProvider. Match them
        // by type, since the field names do not describe what they hold.
        HomePresenter instance = new HomePresenter(
                appProvider.get(),
                dataProvider.get(),
                settingsProvider.get(),
                analyticsProvider.get(),
                adsProvider.get(),
                cacheProvider.get()
        );
        // Member injection runs after construction, so injected fields are not yet set while the
        // constructor runs.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<HomePresenter> create(MembersInjector<HomePresenter> membersInjector,
                                           Provider<LanguageController> appProvider,
                                           Provider<MatchRepository> dataProvider,
                                           Provider<SchedulerProvider> settingsProvider,
                                           Provider<Navigator> analyticsProvider,
                                           Provider<NewsSource> adsProvider,
                                           Provider<AppStateProvider> cacheProvider) {
        return new HomePresenterFactory(membersInjector, appProvider, dataProvider, settingsProvider,
                analyticsProvider, adsProvider, cacheProvider);
    }

}
