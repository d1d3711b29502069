package com.sydatia.mobile.copa2015.ui.home.clock;

/**
 * Holds a strong reference to the clock and forwards each call() call to onTick.
 */
final class TickAction implements rx.functions.Action0 {
    private final CountDownClock countDownClock;

    private TickAction(CountDownClock cdc) {
        countDownClock = cdc;
    }

    public static rx.functions.Action0 create(CountDownClock countDownClock) {
        return new TickAction(countDownClock);
    }

    @Override
    public void call() {
        countDownClock.onTick();
    }
}
