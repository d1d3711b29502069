package com.sydatia.mobile.copa2015.ui.splash;

import fj.data.Option;

import com.sydatia.mobile.copa2015.ui.posttournament.Team;

/**
 * Passes the success value to onWinnerLoaded; the unchecked cast assumes the stream emits that type.
 */
final class SplashSuccessAction implements rx.functions.Action1 {
    private final SplashActivity activity;

    private SplashSuccessAction(SplashActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(SplashActivity activity) {
        return new SplashSuccessAction(activity);
    }

    @Override
    public void call(Object t1) {
        activity.onWinnerLoaded((Option<Team>) t1);
    }
}
