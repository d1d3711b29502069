package com.sydatia.mobile.copa2015.application.core;

import com.sydatia.mobile.copa2015.ui.home.goal.GoalNewsItem;

/**
 * Source of the home page news items, delivered as an Observable.
 */
public interface NewsSource {
    rx.Observable<GoalNewsItem> loadHpNews();
}
