/*
 * Builds and holds the app's object graph: initialize turns the modules of a checked Builder into
 * providers and members injectors, and each inject overload hands its argument to one of those
 * injectors. Shared services are wrapped in ScopedProvider, so the component makes each once and
 * gives every later user that instance, while presenters come from unwrapped factories. Screen
 * injectors are nested, each built on the injector for its superclass, so one injectMembers call
 * covers the whole class chain. Because factories store providers by reference, a field must be
 * assigned before any line that passes it on.
 */
package com.sydatia.mobile.copa2015.application.di;

import com.sydatia.mobile.copa2015.application.CopaApplication;
import com.sydatia.mobile.copa2015.application.thirdparty.reporting.AirshipIntentReceiver;
import com.sydatia.mobile.copa2015.ui.home.HomeActivity;
import com.sydatia.mobile.copa2015.ui.matches.MatchesActivity;
import com.sydatia.mobile.copa2015.ui.posttournament.PostTournamentActivity;
import com.sydatia.mobile.copa2015.ui.settings.SettingsActivity;
import com.sydatia.mobile.copa2015.ui.splash.SplashActivity;
import com.sydatia.mobile.copa2015.ui.teams.TeamsActivity;
import com.sydatia.mobile.copa2015.ui.venues.VenuesActivity;
import com.sydatia.mobile.copa2015.ui.videos.list.VideosListActivity;
import com.sydatia.mobile.copa2015.ui.videos.player.VideoPlayerActivity;
import com.sydatia.mobile.copa2015.ui.webbrowser.WebBrowserActivity;
import com.sydatia.mobile.copa2015.ui.welcome.WelcomeSeriesActivity;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Every field is assigned once, in initialize, which the constructor runs; the inject methods
   * only read them afterwards.
   */
  private dagger.MembersInjector<CopaApplication> applicationMembersInjector;
  /**
   * The providers built through ScopedProvider.create cache the first value the wrapped factory
   * returns, and nothing is created until a first get(), so a service is made only when some
   * factory or injector first asks for it.
   */
  private Provider<com.sydatia.mobile.copa2015.lifecycle.Lifecycle> lifecycle;
  private Provider<com.sydatia.mobile.copa2015.lifecycle.view.PageListener> pageListener;
  private Provider<com.sydatia.mobile.copa2015.navigation.ActivityLauncher> activityLauncher;
  private Provider<com.sydatia.mobile.copa2015.application.core.LanguageController> languageController;
  private Provider<com.sydatia.mobile.copa2015.application.core.AppStateProvider> appStateProvider;
  private Provider<com.sydatia.mobile.copa2015.application.core.MatchRepository> matchRepository;
  private Provider<com.sydatia.mobile.copa2015.application.core.PreferenceStore> preferenceStore;
  private Provider<com.sydatia.mobile.copa2015.navigation.NavigationImpl> navigationImpl;
  private Provider<com.sydatia.mobile.copa2015.application.core.Navigator> navigator;
  private Provider<com.sydatia.mobile.copa2015.application.core.TypefaceProvider> typefaceProvider;
  private Provider<com.sydatia.mobile.copa2015.net.ConnectionChecker> connectionChecker;
  private Provider<com.sydatia.mobile.copa2015.common.SchedulerProvider> schedulerProvider;
  private Provider<com.sydatia.mobile.copa2015.application.core.NewsSource> newsSource;
  private Provider<com.sydatia.mobile.copa2015.application.core.VideosService> videosService;
  /**
   * Each presenter has an unwrapped provider plus a stack of injectors whose type arguments name
   * the superclass they serve: PresenterAppCompatActivity or PresenterActivity at the bottom, then
   * BaseActionBarActivity, then for the pager screens LinkedPagerActivity, and the concrete
   * activity on top.
   */
  private Provider<com.sydatia.mobile.copa2015.ui.settings.SettingsPresenter> settingsPresenter;
  private dagger.MembersInjector<com.sydatia.mobile.copa2015.mvp.base.PresenterAppCompatActivity<com.sydatia.mobile.copa2015.ui.settings.SettingsPresenter>> presenterAppCompatActivitySettingsPresenterAppCompatActivity;
  private dagger.MembersInjector<com.sydatia.mobile.copa2015.ui.shared.BaseActionBarActivity<com.sydatia.mobile.copa2015.ui.settings.SettingsView, com.sydatia.mobile.copa2015.ui.settings.SettingsPresenter>> baseActionBarActivitySettingsViewSettingsPresenterBaseActionBarSettingsPagerActivity;
  private dagger.MembersInjector<SettingsActivity> settingsActivityMembersInjector;
  private Provider<com.sydatia.mobile.copa2015.ui.videos.list.VideosListPresenter> videosListPresenter;
  private dagger.MembersInjector<com.sydatia.mobile.copa2015.mvp.base.PresenterAppCompatActivity<com.sydatia.mobile.copa2015.ui.videos.list.VideosListPresenter>> presenterAppCompatActivityVideosListPresenterAppCompatActivity;
  private dagger.MembersInjector<com.sydatia.mobile.copa2015.ui.shared.BaseActionBarActivity<com.sydatia.mobile.copa2015.ui.videos.list.VideosListView, com.sydatia.mobile.copa2015.ui.videos.list.VideosListPresenter>> baseActionBarActivityVideosListViewVideosListPresenterBaseActionBarVideosListPagerActivity;
  private dagger.MembersInjector<VideosListActivity> videosListActivityMembersInjector;
  private Provider<com.sydatia.mobile.copa2015.ui.webbrowser.WebBrowserPresenter> webBrowserPresenter;
  private dagger.MembersInjector<com.sydatia.mobile.copa2015.mvp.base.PresenterAppCompatActivity<com.sydatia.mobile.copa2015.ui.webbrowser.WebBrowserPresenter>> presenterAppCompatActivityWebBrowserPresenterAppCompatActivity;
  private dagger.MembersInjector<com.sydatia.mobile.copa2015.ui.shared.BaseActionBarActivity<com.sydatia.mobile.copa2015.ui.webbrowser.WebBrowserView, com.sydatia.mobile.copa2015.ui.webbrowser.WebBrowserPresenter>> baseActionBarActivityWebBrowserViewWebBrowserPresenterBaseActionBarWebBrowserActivity;
  private dagger.MembersInjector<WebBrowserActivity> webBrowserActivityMembersInjector;
  private dagger.MembersInjector<AirshipIntentReceiver> airshipIntentReceiverMembersInjector;
  private dagger.MembersInjector<WelcomeSeriesActivity> welcomeSeriesActivityMembersInjector;
  private Provider<com.sydatia.mobile.copa2015.ui.videos.player.VideoPlayerPresenter> videoPlayerPresenter;
  /**
   * The video player, like home, sits on PresenterActivity and skips the BaseActionBarActivity
   * layer, so its activity injector receives its services directly.
   */
  private dagger.MembersInjector<com.sydatia.mobile.copa2015.mvp.base.PresenterActivity<com.sydatia.mobile.copa2015.ui.videos.player.VideoPlayerPresenter>> presenterActivityVideoPlayerPresenterActivity;
  private dagger.MembersInjector<VideoPlayerActivity> videoPlayerActivityMembersInjector;
  private Provider<com.sydatia.mobile.copa2015.ui.matches.MatchesPresenter> matchesPresenter;
  private dagger.MembersInjector<com.sydatia.mobile.copa2015.mvp.base.PresenterAppCompatActivity<com.sydatia.mobile.copa2015.ui.matches.MatchesPresenter>> presenterAppCompatActivityMatchesPresenterAppCompatActivity;
  private dagger.MembersInjector<com.sydatia.mobile.copa2015.ui.shared.BaseActionBarActivity<com.sydatia.mobile.copa2015.ui.shared.TeamListView, com.sydatia.mobile.copa2015.ui.matches.MatchesPresenter>> baseActionBarActivityTeamListViewMatchesPresenterBaseActionBarMatchesPagerActivity;
  private dagger.MembersInjector<com.sydatia.mobile.copa2015.ui.shared.LinkedPagerActivity<com.sydatia.mobile.copa2015.ui.matches.MatchesPresenter>> linkedPagerActivityMatchesPresenter;
  private dagger.MembersInjector<MatchesActivity> matchesActivityMembersInjector;
  private dagger.MembersInjector<PostTournamentActivity> postTournamentActivityMembersInjector;
  private dagger.MembersInjector<SplashActivity> splashActivityMembersInjector;
  private Provider<com.sydatia.mobile.copa2015.ui.teams.TeamsPresenter> teamsPresenter;
  private dagger.MembersInjector<com.sydatia.mobile.copa2015.mvp.base.PresenterAppCompatActivity<com.sydatia.mobile.copa2015.ui.teams.TeamsPresenter>> presenterAppCompatActivityTeamsPresenterAppCompatActivity;
  private dagger.MembersInjector<com.sydatia.mobile.copa2015.ui.shared.BaseActionBarActivity<com.sydatia.mobile.copa2015.ui.shared.TeamListView, com.sydatia.mobile.copa2015.ui.teams.TeamsPresenter>> baseActionBarActivityTeamListViewTeamsPresenterBaseActionBarTeamsPagerActivity;
  private dagger.MembersInjector<com.sydatia.mobile.copa2015.ui.shared.LinkedPagerActivity<com.sydatia.mobile.copa2015.ui.teams.TeamsPresenter>> linkedPagerActivityTeamsPresenter;
  private dagger.MembersInjector<TeamsActivity> teamsActivityMembersInjector;
  private Provider<com.sydatia.mobile.copa2015.ui.home.HomePresenter> homePresenterProvider;
  private dagger.MembersInjector<com.sydatia.mobile.copa2015.mvp.base.PresenterActivity<com.sydatia.mobile.copa2015.ui.home.HomePresenter>> presenterActivityHomePresenterActivity;
  private dagger.MembersInjector<HomeActivity> homeActivityMembersInjector;
  private Provider<com.sydatia.mobile.copa2015.ui.venues.VenuesPresenter> venuesPresenter;
  private dagger.MembersInjector<com.sydatia.mobile.copa2015.mvp.base.PresenterAppCompatActivity<com.sydatia.mobile.copa2015.ui.venues.VenuesPresenter>> presenterAppCompatActivityVenuesPresenterAppCompatActivity;
  private dagger.MembersInjector<com.sydatia.mobile.copa2015.ui.shared.BaseActionBarActivity<com.sydatia.mobile.copa2015.ui.shared.TeamListView, com.sydatia.mobile.copa2015.ui.venues.VenuesPresenter>> baseActionBarActivityTeamListViewVenuesPresenterBaseActionBarVenuesPagerActivity;
  private dagger.MembersInjector<com.sydatia.mobile.copa2015.ui.shared.LinkedPagerActivity<com.sydatia.mobile.copa2015.ui.venues.VenuesPresenter>> linkedPagerActivityVenuesPresenter;
  private dagger.MembersInjector<VenuesActivity> venuesActivityMembersInjector;

  /**
   * Package-private, so outside this package a component comes only from Builder.build, which has
   * already checked that all three modules are set; the assert runs only when assertions are
   * enabled.
   */
  DaggerAppComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for callers outside the package, since the Builder constructor is package-private;
   * each call starts an empty builder.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Reads the three modules from the builder while wiring; the component keeps no reference to the
   * builder afterwards.
   */
  private void initialize(final Builder builder) {  
    // pageListener comes first because the lifecycle provider built next takes it; both are
    // cached, so lifecycle holds the same page listener that every screen injector receives.
    this.pageListener = 
        dagger.internal.ScopedProvider.create(ThirdPartyClientFactory.create(builder.thirdPartyModule));

    // lifecycle feeds the application injector, languageController and every BaseActionBarActivity
    // chain below.
    this.lifecycle = 
        dagger.internal.ScopedProvider.create(ThirdPartyServiceFactory.create(builder.thirdPartyModule, pageListener));

    // The supertype injector is noOp, so injection covers only what CopaApplicationMembersInjector
    // itself sets, here from the cached lifecycle.
    this.applicationMembersInjector = 
        com.sydatia.mobile.copa2015.application.CopaApplicationMembersInjector.create(dagger.internal.MembersInjectors.noOp(), lifecycle);

    // activityLauncher has no dependencies; its position matters only because navigationImpl,
    // further down, takes it.
    this.activityLauncher =
            dagger.internal.ScopedProvider.create(ActivityLauncherFactory.create(builder.mainModule));

    // languageController needs lifecycle, assigned above; MainModule.provideLanguageController
    // builds the language options only when this provider is first read.
    this.languageController =
            dagger.internal.ScopedProvider.create(LanguageControllerFactory.create(builder.mainModule, lifecycle));

    // One cached app state instance, later shared by matchRepository and the home presenter.
    this.appStateProvider =
            dagger.internal.ScopedProvider.create(AppStateProviderFactory.create(builder.mainModule));

    // matchRepository takes languageController and appStateProvider, so both are assigned above it.
    this.matchRepository =
            dagger.internal.ScopedProvider.create(MatchRepositoryFactory.create(builder.networkModule, languageController, appStateProvider));

    // Cached store shared by navigationImpl and by the venues, teams, matches and welcome
    // injectors.
    this.preferenceStore =
            dagger.internal.ScopedProvider.create(PreferenceStoreFactory.create(builder.mainModule));

    // All four arguments are cached providers, so NavigationImplFactory.provide receives the
    // shared instances. Example: if the splash injector reads matchRepository first,
    // navigationImpl later gets that same repository object.
    this.navigationImpl =
            dagger.internal.ScopedProvider.create(NavigationImplFactory.create(
                    builder.mainModule, activityLauncher, matchRepository, languageController, preferenceStore));

    // MainModule.provideNavigator returns its argument, so navigator.get() and
    // navigationImpl.get() yield one object; presenters and injectors are given navigator.
    this.navigator =
            dagger.internal.ScopedProvider.create(NavigatorFactory.create(builder.mainModule, navigationImpl));

    // Presenter factories are stored as returned, not passed through dagger.internal.ScopedProvider.create like the shared
    // services above.
    this.venuesPresenter =
            com.sydatia.mobile.copa2015.ui.venues.VenuesPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), navigator);

    // Bottom of the venues stack: it reads the presenter from the unwrapped venuesPresenter
    // factory, so each injection calls that factory again rather than reading a cache.
    this.presenterAppCompatActivityVenuesPresenterAppCompatActivity =
            com.sydatia.mobile.copa2015.mvp.base.PresenterAppCompatActivityMembersInjector.create(
                    dagger.internal.MembersInjectors.noOp(), venuesPresenter);

    // typefaceProvider and connectionChecker must be assigned before the first
    // BaseActionBarActivity injector below captures them; moving them lower would hand null
    // providers to that injector.
    this.typefaceProvider =
            dagger.internal.ScopedProvider.create(TypefaceProviderFactory.create(builder.mainModule));

    this.connectionChecker =
            dagger.internal.ScopedProvider.create(ConnectionCheckerFactory.create(builder.mainModule));

    // Middle layer: wraps the presenter injector and adds lifecycle, pageListener,
    // typefaceProvider and connectionChecker; the same five-argument shape repeats for teams,
    // settings, videos list, web browser and matches.
    this.baseActionBarActivityTeamListViewVenuesPresenterBaseActionBarVenuesPagerActivity =
            com.sydatia.mobile.copa2015.ui.shared.BaseActionBarActivityMembersInjector.create(
                    presenterAppCompatActivityVenuesPresenterAppCompatActivity, lifecycle, pageListener, typefaceProvider, connectionChecker);

    // Pager layer built on the action-bar injector, adding typefaceProvider for the
    // LinkedPagerActivity level.
    this.linkedPagerActivityVenuesPresenter = 
        com.sydatia.mobile.copa2015.ui.shared.BaseActivityMembersInjector.create(
            baseActionBarActivityTeamListViewVenuesPresenterBaseActionBarVenuesPagerActivity,
            typefaceProvider);

    // Outermost venues injector: adds preferenceStore, so inject(VenuesActivity) fills the
    // presenter, the four action-bar services, the typeface provider and the store in one call.
    this.venuesActivityMembersInjector = com.sydatia.mobile.copa2015.ui.venues.VenuesActivityMembersInjector.create(
        linkedPagerActivityVenuesPresenter,
        preferenceStore);

    // Teams repeats the venues stack with TeamsPresenter; its presenter factory needs only
    // navigator.
    this.teamsPresenter =
            com.sydatia.mobile.copa2015.ui.teams.TeamsPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), navigator);

    this.presenterAppCompatActivityTeamsPresenterAppCompatActivity =
            com.sydatia.mobile.copa2015.mvp.base.PresenterAppCompatActivityMembersInjector.create(
                    dagger.internal.MembersInjectors.noOp(), teamsPresenter);

    this.baseActionBarActivityTeamListViewTeamsPresenterBaseActionBarTeamsPagerActivity =
            com.sydatia.mobile.copa2015.ui.shared.BaseActionBarActivityMembersInjector.create(
                    presenterAppCompatActivityTeamsPresenterAppCompatActivity, lifecycle, pageListener, typefaceProvider, connectionChecker);

    this.linkedPagerActivityTeamsPresenter = 
        com.sydatia.mobile.copa2015.ui.shared.BaseActivityMembersInjector.create(
            baseActionBarActivityTeamListViewTeamsPresenterBaseActionBarTeamsPagerActivity,
            typefaceProvider);

    this.teamsActivityMembersInjector = com.sydatia.mobile.copa2015.ui.teams.TeamsActivityMembersInjector.create(
        linkedPagerActivityTeamsPresenter,
        preferenceStore);

    // schedulerProvider is first used by the splash injector just below, so it cannot move under
    // that assignment.
    this.schedulerProvider =
            dagger.internal.ScopedProvider.create(SchedulerProviderFactory.create(builder.mainModule));

    // The splash injector starts from dagger.internal.MembersInjectors.noOp() rather than from a presenter chain.
    this.splashActivityMembersInjector =
            com.sydatia.mobile.copa2015.ui.splash.SplashActivityMembersInjector.create(
                    dagger.internal.MembersInjectors.noOp(), navigator, matchRepository, languageController, schedulerProvider);

    // newsSource comes from networkModule with languageController and is read only by the home
    // presenter.
    this.newsSource =
            dagger.internal.ScopedProvider.create(NewsServiceFactory.create(builder.networkModule, languageController));

    // The home presenter takes six services; all are cached, so only the presenter object itself
    // can differ between injections.
    this.homePresenterProvider =
            com.sydatia.mobile.copa2015.ui.home.HomePresenterFactory.create(
                    dagger.internal.MembersInjectors.noOp(), languageController, matchRepository, schedulerProvider, navigator, newsSource, appStateProvider);

    this.presenterActivityHomePresenterActivity =
            com.sydatia.mobile.copa2015.mvp.base.PresenterActivityMembersInjector.create(
                    dagger.internal.MembersInjectors.noOp(), homePresenterProvider);

    // With no BaseActionBarActivity layer, this injector takes pageListener, navigator,
    // languageController, typefaceProvider, matchRepository and schedulerProvider itself, on top
    // of the presenter injector.
    this.homeActivityMembersInjector =
            com.sydatia.mobile.copa2015.ui.home.HomeActivityMembersInjector.create(
                    presenterActivityHomePresenterActivity, pageListener, navigator, languageController, typefaceProvider, matchRepository, schedulerProvider);

    // The settings presenter gets navigator and languageController; its stack stops at the
    // action-bar layer.
    this.settingsPresenter =
            com.sydatia.mobile.copa2015.ui.settings.SettingsPresenterFactory.create(
                    dagger.internal.MembersInjectors.noOp(), navigator, languageController);

    this.presenterAppCompatActivitySettingsPresenterAppCompatActivity =
            com.sydatia.mobile.copa2015.mvp.base.PresenterAppCompatActivityMembersInjector.create(
                    dagger.internal.MembersInjectors.noOp(), settingsPresenter);

    this.baseActionBarActivitySettingsViewSettingsPresenterBaseActionBarSettingsPagerActivity =
            com.sydatia.mobile.copa2015.ui.shared.BaseActionBarActivityMembersInjector.create(
                    presenterAppCompatActivitySettingsPresenterAppCompatActivity, lifecycle, pageListener, typefaceProvider, connectionChecker);

    // Settings has no activity-specific injector; its BaseActionBarActivity chain is passed to
    // dagger.internal.MembersInjectors.delegatingTo as is. The videos list below is handled the same way.
    this.settingsActivityMembersInjector =
            dagger.internal.MembersInjectors.delegatingTo(baseActionBarActivitySettingsViewSettingsPresenterBaseActionBarSettingsPagerActivity);

    // Video service from networkModule; the videos list presenter is its only user in this graph.
    this.videosService =
            dagger.internal.ScopedProvider.create(ReactiveVideoServiceFactory.create(builder.networkModule));

    // connectionChecker goes both to this presenter and to the action-bar layer below, and both
    // reads give the same cached checker.
    this.videosListPresenter =
            com.sydatia.mobile.copa2015.ui.videos.list.VideosListPresenterFactory.create(
                    dagger.internal.MembersInjectors.noOp(), videosService, navigator, schedulerProvider, connectionChecker);

    this.presenterAppCompatActivityVideosListPresenterAppCompatActivity =
            com.sydatia.mobile.copa2015.mvp.base.PresenterAppCompatActivityMembersInjector.create(
                    dagger.internal.MembersInjectors.noOp(), videosListPresenter);

    this.baseActionBarActivityVideosListViewVideosListPresenterBaseActionBarVideosListPagerActivity =
            com.sydatia.mobile.copa2015.ui.shared.BaseActionBarActivityMembersInjector.create(
                    presenterAppCompatActivityVideosListPresenterAppCompatActivity, lifecycle, pageListener, typefaceProvider, connectionChecker);

    this.videosListActivityMembersInjector =
            dagger.internal.MembersInjectors.delegatingTo(baseActionBarActivityVideosListViewVideosListPresenterBaseActionBarVideosListPagerActivity);

    // The web browser presenter takes connectionChecker and pageListener; the activity injector at
    // the top of this stack asks for both again, plus languageController and navigator, all
    // resolving to the cached instances.
    this.webBrowserPresenter =
            com.sydatia.mobile.copa2015.ui.webbrowser.WebBrowserPresenterFactory.create(
                    dagger.internal.MembersInjectors.noOp(), connectionChecker, pageListener);

    this.presenterAppCompatActivityWebBrowserPresenterAppCompatActivity =
            com.sydatia.mobile.copa2015.mvp.base.PresenterAppCompatActivityMembersInjector.create(
                    dagger.internal.MembersInjectors.noOp(), webBrowserPresenter);

    this.baseActionBarActivityWebBrowserViewWebBrowserPresenterBaseActionBarWebBrowserActivity =
            com.sydatia.mobile.copa2015.ui.shared.BaseActionBarActivityMembersInjector.create(
                    presenterAppCompatActivityWebBrowserPresenterAppCompatActivity, lifecycle, pageListener, typefaceProvider, connectionChecker);

    this.webBrowserActivityMembersInjector =
            com.sydatia.mobile.copa2015.ui.webbrowser.WebBrowserActivityMembersInjector.create(
                    baseActionBarActivityWebBrowserViewWebBrowserPresenterBaseActionBarWebBrowserActivity, languageController, navigator, connectionChecker, pageListener);

    // The receiver gets navigator and languageController directly, with no presenter.
    this.airshipIntentReceiverMembersInjector =
            com.sydatia.mobile.copa2015.application.thirdparty.reporting.AirshipIntentReceiverMembersInjector.create(
                    dagger.internal.MembersInjectors.noOp(), navigator, languageController);

    this.welcomeSeriesActivityMembersInjector =
            com.sydatia.mobile.copa2015.ui.welcome.WelcomeSeriesActivityMembersInjector.create(
                    dagger.internal.MembersInjectors.noOp(), navigator, languageController, preferenceStore, typefaceProvider, pageListener);

    // This presenter factory takes no services, only the no-op supertype injector.
    this.videoPlayerPresenter =
            com.sydatia.mobile.copa2015.ui.videos.player.VideoPlayerPresenterFactory.create(dagger.internal.MembersInjectors.noOp());

    this.presenterActivityVideoPlayerPresenterActivity =
            com.sydatia.mobile.copa2015.mvp.base.PresenterActivityMembersInjector.create(
                    dagger.internal.MembersInjectors.noOp(), videoPlayerPresenter);

    // Video player injection fills the presenter and adds only pageListener.
    this.videoPlayerActivityMembersInjector =
            com.sydatia.mobile.copa2015.ui.videos.player.VideoPlayerActivityMembersInjector.create(presenterActivityVideoPlayerPresenterActivity, pageListener);

    // Matches mirrors the venues and teams stacks, with preferenceStore added at the outermost
    // level.
    this.matchesPresenter =
            com.sydatia.mobile.copa2015.ui.matches.MatchesPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), navigator);

    this.presenterAppCompatActivityMatchesPresenterAppCompatActivity =
            com.sydatia.mobile.copa2015.mvp.base.PresenterAppCompatActivityMembersInjector.create(
                    dagger.internal.MembersInjectors.noOp(), matchesPresenter);

    this.baseActionBarActivityTeamListViewMatchesPresenterBaseActionBarMatchesPagerActivity =
            com.sydatia.mobile.copa2015.ui.shared.BaseActionBarActivityMembersInjector.create(
                    presenterAppCompatActivityMatchesPresenterAppCompatActivity, lifecycle, pageListener, typefaceProvider, connectionChecker);

    this.linkedPagerActivityMatchesPresenter = 
        com.sydatia.mobile.copa2015.ui.shared.BaseActivityMembersInjector.create(
            baseActionBarActivityTeamListViewMatchesPresenterBaseActionBarMatchesPagerActivity,
            typefaceProvider);

    this.matchesActivityMembersInjector = com.sydatia.mobile.copa2015.ui.matches.MatchesActivityMembersInjector.create(
        linkedPagerActivityMatchesPresenter,
        preferenceStore);

    // Last assignment: post-tournament takes navigator, languageController and typefaceProvider
    // directly, with no presenter.
    this.postTournamentActivityMembersInjector =
            com.sydatia.mobile.copa2015.ui.posttournament.PostTournamentActivityMembersInjector.create(
                    dagger.internal.MembersInjectors.noOp(), navigator, languageController, typefaceProvider);
  }

  /**
   * Each overload below forwards its argument to the one injector built for that type in
   * initialize and does no work of its own.
   */
  @Override
  public void inject(CopaApplication copaApplication) {  
    applicationMembersInjector.injectMembers(copaApplication);
  }

  @Override
  public void inject(SplashActivity splashActivity) {  
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(WelcomeSeriesActivity welcomeSeriesActivity) {  
    welcomeSeriesActivityMembersInjector.injectMembers(welcomeSeriesActivity);
  }

  @Override
  public void inject(WebBrowserActivity webBrowserActivity) {  
    webBrowserActivityMembersInjector.injectMembers(webBrowserActivity);
  }

  @Override
  public void inject(AirshipIntentReceiver airshipIntentReceiver) {  
    airshipIntentReceiverMembersInjector.injectMembers(airshipIntentReceiver);
  }

  @Override
  public void inject(HomeActivity homeActivity) {  
    homeActivityMembersInjector.injectMembers(homeActivity);
  }

  @Override
  public void inject(MatchesActivity matchesActivity) {
    matchesActivityMembersInjector.injectMembers(matchesActivity);
  }

  @Override
  public void inject(PostTournamentActivity postTournamentActivity) {
    postTournamentActivityMembersInjector.injectMembers(postTournamentActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    // The delegating injector runs the settings action-bar stack, filling the presenter and the
    // four shared services.
    settingsActivityMembersInjector.injectMembers(settingsActivity);
  }

  @Override
  public void inject(TeamsActivity teamsActivity) {
    teamsActivityMembersInjector.injectMembers(teamsActivity);
  }

  @Override
  public void inject(VenuesActivity venuesActivity) {
    // Runs the full venues stack, from presenter up to preferenceStore.
    venuesActivityMembersInjector.injectMembers(venuesActivity);
  }

  @Override
  public void inject(VideosListActivity videosListActivity) {
    videosListActivityMembersInjector.injectMembers(videosListActivity);
  }

  @Override
  public void inject(VideoPlayerActivity videoPlayerActivity) {
    // Fills the video player presenter and pageListener only.
    videoPlayerActivityMembersInjector.injectMembers(videoPlayerActivity);
  }
}
