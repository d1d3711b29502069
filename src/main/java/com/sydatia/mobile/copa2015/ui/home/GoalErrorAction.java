package com.sydatia.mobile.copa2015.ui.home;

/**
 * Error path of startNewsStream; the view then shows the goal area without content.
 */
final class GoalErrorAction implements rx.functions.Action1 {

    private final HomePresenter presenter;

    private GoalErrorAction(HomePresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(HomePresenter presenter) {
        return new GoalErrorAction(presenter);
    }

    @Override
    public void call(Object throwable) {
        presenter.clearGoal((Throwable) throwable);
    }
}
