/*
 * Success handler for match requests: each Match emitted by fetchCurrentMatches is cast and passed
 * to handleMatch, which chooses between the empty state and the preview.
 */
package com.sydatia.mobile.copa2015.ui.home;

import com.sydatia.mobile.copa2015.ui.model.Match;

final class MatchLoadAction implements rx.functions.Action1 {

    private final HomePresenter presenter;

    private MatchLoadAction(HomePresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(HomePresenter presenter) {
        return new MatchLoadAction(presenter);
    }

    @Override
    public void call(Object match) {
        presenter.handleMatch((Match) match);
    }
}
