/*
 * Error callback for the winner lookup subscription, built only through create around one
 * SplashActivity. The raw Action1 type means call receives a plain Object.
 */
package com.sydatia.mobile.copa2015.ui.splash;

/**
 * Passes the failure to onWinnerError; the cast expects a Throwable.
 */
final class SplashErrorAction implements rx.functions.Action1 {
    private final SplashActivity activity;

    private SplashErrorAction(SplashActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(SplashActivity activity) {
        return new SplashErrorAction(activity);
    }

    @Override
    public void call(Object t1) {
        activity.onWinnerError((Throwable) t1);
    }
}
