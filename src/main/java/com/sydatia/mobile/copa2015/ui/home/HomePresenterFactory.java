/*
 * Dagger factory that builds HomePresenter instances: the constructor keeps one members injector
 * and six providers, and each get() call pulls a value from every provider, constructs the
 * presenter with them, then runs member injection on it. create is a static shortcut for the
 * constructor, so both paths yield the same kind of factory. Nothing is cached here, so every
 * get() returns a new presenter; whether the provided collaborators are shared depends on each
 * provider.
 */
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

public final class HomePresenterFactory implements Factory<HomePresenter> {

    /**
     * Fills the presenter's injectable fields and methods after construction, so those members are
     * not yet set while the HomePresenter constructor runs.
     */
    private final MembersInjector<HomePresenter> membersInjector;
    private final Provider<LanguageController> languageControllerProvider;
    private final Provider<MatchRepository> matchRepositoryProvider;
    private final Provider<SchedulerProvider> schedulersProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<NewsSource> newsSourceProvider;
    private final Provider<AppStateProvider> appStateProvider;

    public HomePresenterFactory(MembersInjector<HomePresenter> membersInjector,
                                Provider<LanguageController> languageControllerProvider,
                                Provider<MatchRepository> matchRepositoryProvider,
                                Provider<SchedulerProvider> schedulersProvider,
                                Provider<Navigator> navigatorProvider,
                                Provider<NewsSource> newsSourceProvider,
                                Provider<AppStateProvider> appStateProvider
    ) {
        // These assert checks run only when Java assertions are enabled; otherwise a null argument
        // is stored and fails later, when get() dereferences that provider.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert languageControllerProvider != null;
        this.languageControllerProvider = languageControllerProvider;
        assert matchRepositoryProvider != null;
        this.matchRepositoryProvider = matchRepositoryProvider;
        assert schedulersProvider != null;
        this.schedulersProvider = schedulersProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert newsSourceProvider != null;
        this.newsSourceProvider = newsSourceProvider;
        assert appStateProvider != null;
        this.appStateProvider = appStateProvider;
    }

    @Override
    public HomePresenter get() {
        // Arguments follow the constructor's parameter types in order: LanguageController,
        // MatchRepository, SchedulerProvider, Navigator, NewsSource, AppStateProvider.
        HomePresenter instance = new HomePresenter(
                languageControllerProvider.get(),
                matchRepositoryProvider.get(),
                schedulersProvider.get(),
                navigatorProvider.get(),
                newsSourceProvider.get(),
                appStateProvider.get()
        );
        // Member injection must follow construction because it needs the finished instance;
        // returning before this step would hand out a presenter whose injected members are still
        // unset.
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Forwards every argument, in the same order, to the constructor and returns the result typed
     * as the Factory interface.
     */
    public static Factory<HomePresenter> create(MembersInjector<HomePresenter> membersInjector,
                                           Provider<LanguageController> languageControllerProvider,
                                           Provider<MatchRepository> matchRepositoryProvider,
                                           Provider<SchedulerProvider> schedulersProvider,
                                           Provider<Navigator> navigatorProvider,
                                           Provider<NewsSource> newsSourceProvider,
                                           Provider<AppStateProvider> appStateProvider) {
        return new HomePresenterFactory(membersInjector, languageControllerProvider,
                matchRepositoryProvider, schedulersProvider, navigatorProvider, newsSourceProvider,
                appStateProvider);
    }

}
