package com.sydatia.mobile.copa2015.ui.home;

/**
 * Fires on every poll tick, the first one immediately; each tick starts a new match fetch.
 */
final class PollTickAction implements f.c.a_2 {

    private final HomePresenter presenter;

    private PollTickAction(HomePresenter presenter) {
        this.presenter = presenter;
    }

    public static f.c.a_2 create(HomePresenter presenter) {
        return new PollTickAction(presenter);
    }

    @Override
    public void a() {
        presenter.fetchMatch();
    }
}
