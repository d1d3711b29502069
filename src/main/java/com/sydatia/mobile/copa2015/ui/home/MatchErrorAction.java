/*
 * Error handler for one fetchMatch request: it keeps the time that request started and passes it,
 * with the cast Throwable, to onMatchLoadError. A new instance is made per request, so each error
 * carries its own time.
 */
package com.sydatia.mobile.copa2015.ui.home;

final class MatchErrorAction implements rx.functions.Action1 {

    private final HomePresenter presenter;
    private final long timestamp;

    private MatchErrorAction(HomePresenter presenter, long timestamp) {
        this.presenter = presenter;
        this.timestamp = timestamp;
    }

    public static rx.functions.Action1 create(HomePresenter presenter, long timestamp) {
        return new MatchErrorAction(presenter, timestamp);
    }

    @Override
    public void call(Object throwable) {
        presenter.onMatchLoadError(timestamp, (Throwable) throwable);
    }
}
