package com.sydatia.mobile.copa2015.ui.home.clock;

/**
 * Holds a strong reference to the clock and forwards each a() call to onTick.
 */
final class TickAction implements f.c.a_2 {
    private final CountDownClock countDownClock;

    private TickAction(CountDownClock cdc) {
        countDownClock = cdc;
    }

    public static f.c.a_2 create(CountDownClock countDownClock) {
        return new TickAction(countDownClock);
    }

    @Override
    public void a() {
        countDownClock.onTick();
    }
}
