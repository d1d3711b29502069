/*
 * Adapts the countdown clock's time-passed callback to the presenter: when the countdown runs out,
 * onCountdownEnded switches the screen from countdown to match polling.
 */
package com.sydatia.mobile.copa2015.ui.home;

import com.sydatia.mobile.copa2015.ui.home.clock.OnTimePassedListener;

final class ClockTickListener implements OnTimePassedListener {

    private final HomePresenter presenter;

    private ClockTickListener(HomePresenter presenter) {
        this.presenter = presenter;
    }

    public static OnTimePassedListener create(HomePresenter presenter) {
        return new ClockTickListener(presenter);
    }

    @Override
    public void onTimePassed() {
        presenter.onCountdownEnded();
    }
}
