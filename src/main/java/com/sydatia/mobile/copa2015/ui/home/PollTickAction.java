/*
 * Periodic action scheduled by startMatchPolling; each tick runs on the main scheduler's worker
 * and starts a fresh match request through fetchMatch.
 */
package com.sydatia.mobile.copa2015.ui.home;

final class PollTickAction implements rx.functions.Action0 {

    private final HomePresenter presenter;

    private PollTickAction(HomePresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action0 create(HomePresenter presenter) {
        return new PollTickAction(presenter);
    }

    @Override
    public void call() {
        presenter.fetchMatch();
    }
}
