/*
 * Display callbacks for the home screen: menu, countdown, goal news, ad, featured match, and the
 * loading, empty and error states.
 */
package com.sydatia.mobile.copa2015.ui.home;

import fj.data.Option;

import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.sydatia.common.menu.MenuData;
import com.sydatia.mobile.copa2015.mvp.base.BaseView;
import com.sydatia.mobile.copa2015.ui.home.goal.GoalNewsItem;
import com.sydatia.mobile.copa2015.ui.model.Match;

public interface HomeView extends BaseView {
    void showMenu(MenuData menuData);
    void showCountdown(long millisToFinish);
    /**
     * Takes an Option, so an implementation must handle the empty case as well as a present
     * GoalNewsItem.
     */
    void showGoals(Option<GoalNewsItem> goalNewsItems);
    void showAd(AdConfig adConfig);
    void showFeature(Match match);
    void showLoading();
    void hideLoading();
    void showEmpty();
    void hideError();
}
