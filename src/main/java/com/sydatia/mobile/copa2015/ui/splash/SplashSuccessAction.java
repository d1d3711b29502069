package com.sydatia.mobile.copa2015.ui.splash;

import b.a.cx;

import com.sydatia.mobile.copa2015.ui.posttournament.Team;

/**
 * Passes the success value to onTeamLoaded; the unchecked cast assumes the stream emits that type.
 */
final class SplashSuccessAction implements f.c.b_2 {
    private final SplashActivity activity;

    private SplashSuccessAction(SplashActivity activity) {
        this.activity = activity;
    }

    public static f.c.b_2 create(SplashActivity activity) {
        return new SplashSuccessAction(activity);
    }

    @Override
    public void call(Object t1) {
        activity.onTeamLoaded((cx<Team>) t1);
    }
}
