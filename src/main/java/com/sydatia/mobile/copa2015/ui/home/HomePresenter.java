/*
 * Decides what the home screen shows and drives it through the HomeView. refresh builds the menu
 * and ad, then picks one state from the app state: the latest goal news after the tournament,
 * match polling once kickoff is reached, or a countdown before that. Results arrive through small
 * Rx action classes that call back into showGoal, clearGoal, handleMatch and onMatchLoadError on
 * the main scheduler, while the network work is subscribed on the io scheduler. pollSubscription
 * and matchSubscription hold the running work, and unsubscribeAll cancels both before a new stream
 * starts and when the view detaches.
 */
package com.sydatia.mobile.copa2015.ui.home;

import android.content.Context;

import fj.data.Option;

import com.garvevo.mobilesdk.publisher.config.AdRequestConfig;
import com.sydatia.common.menu.MenuData;
import com.sydatia.mobile.copa2015.ads.AdSlot;
import com.sydatia.mobile.copa2015.ads.garvevo.AdConfigurationFactory;
import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.AppStateProvider;
import com.sydatia.mobile.copa2015.application.core.MatchRepository;
import com.sydatia.mobile.copa2015.application.core.Navigator;
import com.sydatia.mobile.copa2015.application.core.NewsSource;
import com.sydatia.mobile.copa2015.common.SchedulerProvider;
import com.sydatia.mobile.copa2015.mvp.base.BasePresenter;
import com.sydatia.mobile.copa2015.language.LanguageOption;
import com.sydatia.mobile.copa2015.ui.home.goal.GoalNewsItem;
import com.sydatia.mobile.copa2015.ui.home.menu.MenuBuilder;
import com.sydatia.mobile.copa2015.ui.model.Match;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public final class HomePresenter extends BasePresenter<HomeView> {

    private final LanguageController languageController;
    private final MatchRepository matchRepository;
    private final SchedulerProvider schedulers;
    private final Navigator navigator;
    private final NewsSource newsRepository;
    private final AppStateProvider appState;
    /**
     * Both Options start as none, so unsubscribeAll does nothing before any work has started.
     */
    protected Option<rx.Subscription> pollSubscription = Option.none();
    /**
     * Holds either the news stream or the latest single match request, since both paths store
     * their subscription here.
     */
    private Option<rx.Subscription> matchSubscription = Option.none();
    /**
     * Last match that passed Match.isValid; invalid results never replace it.
     */
    private Option<Match> currentMatch = Option.none();

    @Inject
    public HomePresenter(LanguageController languageController, MatchRepository matchRepository,
        SchedulerProvider schedulers, Navigator navigator,
        NewsSource newsRepository, AppStateProvider appState) {
        this.languageController = languageController;
        this.matchRepository = matchRepository;
        this.schedulers = schedulers;
        this.navigator = navigator;
        this.newsRepository = newsRepository;
        this.appState = appState;
    }

    /**
     * Called from the activity's onResume, so menu, ad and the chosen state are rebuilt on each
     * return to the screen.
     */
    public void refresh(Context context) {
        loadMenu(context);
        loadAd();
        if (appState.isTournamentEnded()) {
            // When the tournament has ended, this branch wins even if polling is also allowed.
            startNewsStream();
        } else if (appState.isKickoffReached()) {
            startMatchPolling();
        } else {
            // Before kickoff: set the clock's target, start it, then show the pre-kickoff layout.
            showDefault();
            view.hideError();
            view.hideLoading();
        }
    }

    public void showDefault() {
        view.showCountdown(appState.getKickoffMillis());
    }

    public void loadMenu(Context context) {
        MenuData menuData = new MenuBuilder().buildMenu(context, navigator);
        view.showMenu(menuData);
    }

    public void loadAd() {
        LanguageOption languageOption = languageController.getLanguageOption();
        AdRequestConfig adRequestConfig = AdConfigurationFactory.create(AdSlot.PENCIL, languageOption);
        view.showAd(adRequestConfig);
    }

    @Override
    public void detachView() {
        // Base detach runs first, then both subscriptions are cancelled so no further ticks or
        // results reach the presenter.
        super.detachView();
        unsubscribeAll();
    }

    public void openGoal(Context context) {
        navigator.openGoal(context);
    }

    public void openMatch(Match match, Context context) {
        // match must be non-null; its id and status pick the screen.
        navigator.openMatchDetail(match.id, match.status, context);
    }

    /**
     * Fired by the clock's listener, so the screen moves from countdown to polling without waiting
     * for the next refresh.
     */
    public void onCountdownEnded() {
        startMatchPolling();
    }

    protected void unsubscribeAll() {
        // foreachDoEffect runs the effect only when the Option holds a subscription; the Options
        // still hold the cancelled subscriptions afterwards.
        pollSubscription.foreachDoEffect(PollUnsubscriber.getInstance());
        matchSubscription.foreachDoEffect(MatchUnsubscriber.getInstance());
    }

    protected void startNewsStream() {
        // Cancels polling first, so a later poll tick cannot replace the news subscription through
        // fetchMatch.
        unsubscribeAll();
        final rx.Observable<GoalNewsItem> feedItemObservable = newsRepository.loadHpNews();
        // Subscribed on io and observed on main, so the feed is fetched off the main thread and
        // the view is touched only on it.
        matchSubscription = Option.some(feedItemObservable
            .observeOn(schedulers.mainScheduler())
            .subscribeOn(schedulers.ioScheduler())
            .subscribe(GoalLoadAction.create(this), GoalErrorAction.create(this)));
    }

    // Fetches the current match right away and then once a minute.
    protected void startMatchPolling() {
        // Cancels the news stream and any earlier timer, so only one timer drives fetchMatch.
        unsubscribeAll();
        // Initial delay 0 and period 1 in TimeUnit.MINUTES: the first fetch runs as soon as the
        // main scheduler picks it up.
        pollSubscription = Option.some(schedulers.mainScheduler().createWorker()
            .schedulePeriodically(PollTickAction.create(this), 0L, 1L, TimeUnit.MINUTES));
    }

    final void fetchMatch() {
        // Captured when the request starts and carried by MatchErrorAction, so a logged failure
        // shows the request's start time, not the time it failed.
        final long currentTimeInMillis = org.joda.time.DateTime.now().getMillis();
        final rx.Observable<Match> matchObservable = matchRepository.fetchCurrentMatches();
        // The previous request is cancelled before the new one, so an earlier slow response cannot
        // be delivered after a newer request has begun.
        matchSubscription.foreachDoEffect(MatchUnsubscriber.getInstance());
        matchSubscription = Option.some(matchObservable
            .observeOn(schedulers.mainScheduler())
            .subscribeOn(schedulers.ioScheduler())
            .subscribe(MatchLoadAction.create(this), MatchErrorAction.create(this, currentTimeInMillis)));
    }

    final void onMatchLoadError(long currentTimeInMillis, Throwable error) {
        logMatchError(currentTimeInMillis, error);
    }

    /**
     * An invalid match shows the empty state and leaves currentMatch unchanged; a valid one is
     * stored, then showLoading brings up the preview before showFeature fills it.
     */
    void handleMatch(Match match) {
        if (!Match.isValid(match)) {
            view.showEmpty();
            return;
        }
        currentMatch = Option.some(match);
        view.showLoading();
        view.showFeature(match);

    }

    /**
     * Shows the preview, then its error state only when the current match counts as live; the
     * failure is always logged to Crashlytics with the request time, and an error without a
     * message prints as null.
     */
    private void logMatchError(long currentTimeInMillis, Throwable error) {
        view.showLoading();
        if (isCurrentMatchLive()) {
            view.showEmpty();
        }
        com.crashlytics.android.Crashlytics.log(String.format("Cannot load match for param, currentTimeInMillis=%s.\nReason: %s", currentTimeInMillis, error.getMessage()));
    }

    static Boolean isLiveOrFinal(Match match) {
        return match.live || match.finished;
    }

    // Counts as live while no match has been loaded yet.
    private Boolean isCurrentMatchLive() {
        return (Boolean) currentMatch.map(FeedItemMapper.getInstance()).orSome(Boolean.valueOf(true));
    }

    void showGoal(GoalNewsItem feedItem) {
        view.showGoals(Option.some(feedItem));
    }

    /**
     * The throwable is not used; none makes showGoals hide the join-goal content.
     */
    void clearGoal(Throwable throwable) {
        view.showGoals(Option.none());
    }

}
