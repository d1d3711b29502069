/*
 * Success path of startNewsStream: each GoalNewsItem, delivered on the main scheduler, is cast and
 * handed to showGoal, which shows the join-goal area with that item.
 */
package com.sydatia.mobile.copa2015.ui.home;

import com.sydatia.mobile.copa2015.ui.home.goal.GoalNewsItem;

final class GoalLoadAction implements rx.functions.Action1 {

    private final HomePresenter presenter;

    private GoalLoadAction(HomePresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(HomePresenter presenter) {
        return new GoalLoadAction(presenter);
    }

    @Override
    public void call(Object item) {
        presenter.showGoal((GoalNewsItem) item);
    }
}
