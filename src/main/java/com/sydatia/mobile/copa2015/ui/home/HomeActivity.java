/*
 * Home screen that shows whatever state HomePresenter picks: a countdown before kickoff, a match
 * preview once polling starts, and a join-goal area after the tournament. onCreate injects
 * dependencies and binds views, onPostCreate wires listeners that forward taps and the clock's
 * expiry to the presenter, and onResume asks the presenter to refresh, which calls back into the
 * HomeView methods here. Those methods switch which of the clock, match preview, join-goal view
 * and tournament-period view is visible, fading a view in or out only when its visibility actually
 * changes.
 */
package com.sydatia.mobile.copa2015.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import fj.data.Option;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvevo.mobilesdk.publisher.view.GarvevoBannerView;
import com.sydatia.common.menu.MenuData;
import com.sydatia.common.menu.MenuEntry;
import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.ads.garvevo.AdCallbackWrapper;
import com.sydatia.mobile.copa2015.ads.garvevo.AdViewBinder;
import com.sydatia.mobile.copa2015.application.CopaApplication;
import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.MatchRepository;
import com.sydatia.mobile.copa2015.application.core.Navigator;
import com.sydatia.mobile.copa2015.application.core.TypefaceProvider;
import com.sydatia.mobile.copa2015.common.SchedulerProvider;
import com.sydatia.mobile.copa2015.mvp.base.Presenter;
import com.sydatia.mobile.copa2015.mvp.base.PresenterActivity;
import com.sydatia.mobile.copa2015.lifecycle.view.PageListener;
import com.sydatia.mobile.copa2015.ui.home.clock.CountDownClock;
import com.sydatia.mobile.copa2015.ui.home.goal.GoalNewsItem;
import com.sydatia.mobile.copa2015.ui.home.goal.JoinGoalView;
import com.sydatia.mobile.copa2015.ui.home.match.MatchPreview;
import com.sydatia.mobile.copa2015.ui.home.menu.HomeMenuItem;
import com.sydatia.mobile.copa2015.ui.home.menu.MenuItemView;
import com.sydatia.mobile.copa2015.ui.model.Match;

import javax.inject.Inject;

public class HomeActivity extends PresenterActivity<HomePresenter> implements HomeView {

    @InjectView(R.id.countdown_clock) CountDownClock clockView;
    @InjectView(R.id.pencil_ad) GarvevoBannerView pencilAdView;
    @InjectView(R.id.match_preview) MatchPreview matchPreview;
    @InjectView(R.id.join_goal) JoinGoalView joinGoal;
    @InjectView(R.id.tournament_period) View tournamentPeriod;
    @InjectView(R.id.goal_banner) View goalBanner;
    @Inject PageListener analytics;
    @Inject Navigator navigator;
    @Inject LanguageController languageController;
    @Inject TypefaceProvider typeface;
    @Inject MatchRepository matchRepository;
    @Inject SchedulerProvider schedulers;

    @Override
    protected HomePresenter createPresenter() {
        return getPresenter();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    /**
     * Injection runs first, so the injected fields are set before super.onCreate and before the
     * layout is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((CopaApplication) getApplication()).getComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must follow setContentView, because the required views are looked up in the inflated
        // layout and a missing one throws.
        ButterKnife.inject(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        matchPreview.setTypeface(typeface.getTypeface());
        // The clock starts hidden; hideLoading fades it in once the presenter picks the
        // pre-kickoff state.
        clockView.setVisibility(View.GONE);
        setupListeners();
    }

    protected HomePresenter getPresenter() {
        return presenter;
    }

    /**
     * Each listener holds this activity or the presenter and forwards to one method; the clock's
     * expiry goes straight to the presenter.
     */
    private void setupListeners() {
        clockView.setOnTimePassedListener(ClockTickListener.create(getPresenter()));
        goalBanner.setOnClickListener(GoalBannerClickListener.create(this));
        matchPreview.setOnClickListener(MatchPreviewClickListener.create(this));
        joinGoal.setOnClickListener(JoinGoalClickListener.create(this));
    }

    final void onGoalBannerClick(View view) {
        getPresenter().openGoal(this);
    }

    /**
     * Opens whatever match the preview currently holds; openMatch reads its id and status, so this
     * relies on showFeature having assigned a match.
     */
    final void onMatchPreviewClick(View view) {
        getPresenter().openMatch(matchPreview.getAssignedMatch(), this);
    }

    void onJoinGoalClick(View view) {
        getPresenter().openGoal(this);
    }

    /**
     * Runs on every return to the screen, so refresh rebuilds menu, ad and state each time; the ad
     * view is resumed here and paused in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().refresh(this);
        analytics.onPageChanged(getString(R.string.analytics_screen_home));
        pencilAdView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pencilAdView.pause();
        // Only an enabled clock is stopped; poll and news subscriptions are cancelled by the
        // presenter, not here.
        if (clockView.isEnabled()) {
            clockView.stop();
        }
    }

    /**
     * Called on every refresh, so the container is emptied first; otherwise each resume would
     * append another copy of the menu.
     */
    @Override
    public void showMenu(MenuData menuData) {
        LinearLayout menuContainer = (LinearLayout) findViewById(R.id.home_menu_container);
        menuContainer.removeAllViews();
        for (MenuEntry item : menuData.items) {
            // Every entry must be a HomeMenuItem or the cast throws.
            MenuItemView menuItem = new MenuItemView(this, (HomeMenuItem) item, typeface.getTypeface());
            menuContainer.addView(menuItem);
        }
    }

    @Override
    public void showAd(com.garvevo.mobilesdk.publisher.config.AdConfig config) {
        // A new binder and callback wrapper are created on every call, one per refresh.
        AdViewBinder binder = new AdViewBinder(pencilAdView, this);
        pencilAdView.setAdConfiguration(config);
        pencilAdView.setViewCallback(new AdCallbackWrapper(binder));
    }

    @Override
    public void showCountdown(long stillCountdown) {
        // Only sets the clock's target time; refresh then starts the clock through hideError and
        // shows it through hideLoading.
        clockView.setReferrenceTimeInMillis(stillCountdown);
    }

    @Override
    public void showLoading() {
        // The visibility check keeps repeated calls, one per poll result, from replaying the
        // fade-in.
        if (matchPreview.getVisibility() != View.VISIBLE) {
            matchPreview.startAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_fade_in));
            matchPreview.setVisibility(View.VISIBLE);
        }
        hideCountdown();
        hideJoinGoal();
        tournamentPeriod.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Pre-kickoff layout: preview and join-goal hidden, tournament period and clock shown,
        // with the clock fading in only if it was not visible yet.
        hideMatchPreview();
        hideJoinGoal();
        tournamentPeriod.setVisibility(View.VISIBLE);
        if (clockView.getVisibility() != View.VISIBLE) {
            clockView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_fade_in));
            clockView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fades out only when the clock is not already GONE, so repeated calls from each poll result
     * do not replay the animation.
     */
    private void hideCountdown() {
        if (clockView.getVisibility() != View.GONE) {
            clockView.setVisibility(View.GONE);
            clockView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_fade_out));
        }
    }

    private void hideJoinGoal() {
        joinGoal.setVisibility(View.GONE);
    }

    public void hideMatchPreview() {
        if (matchPreview.getVisibility() != View.GONE) {
            matchPreview.startAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_fade_out));
            matchPreview.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // Only the preview switches to its error state; the rest of the layout is left as it is.
        matchPreview.showError();
    }

    @Override
    public void hideError() {
        // Starts the countdown clock; refresh calls this right after showCountdown, so the target
        // time is already set.
        clockView.start();
    }

    @Override
    public void showFeature(Match match) {
        // A null match is ignored and the preview keeps its previous match.
        if (match != null) {
            matchPreview.setMatch(match);
        }
    }

    /**
     * Goal layout: clock and preview hidden, join-goal shown. With none the content is hidden and
     * left unchanged; with some it is made visible and replaced.
     */
    @Override
    public void showGoals(Option<GoalNewsItem> lastGoal) {
        hideCountdown();
        hideMatchPreview();
        joinGoal.setVisibility(View.VISIBLE);
        joinGoal.setContentVisible(lastGoal.isSome());
        if (lastGoal.isSome()) {
            joinGoal.setContent(lastGoal.some());
        }
    }
}
