package com.sydatia.mobile.copa2015.ui.home;

import com.sydatia.mobile.copa2015.ui.home.goal.GoalNewsItem;

/**
 * Passes each loaded GoalNewsItem to showGoal; input of another type fails the cast.
 */
final class GoalLoadAction implements f.c.b_2 {

    private final HomePresenter presenter;

    private GoalLoadAction(HomePresenter presenter) {
        this.presenter = presenter;
    }

    public static f.c.b_2 create(HomePresenter presenter) {
        return new GoalLoadAction(presenter);
    }

    @Override
    public void call(Object item) {
        presenter.showGoal((GoalNewsItem) item);
    }
}
