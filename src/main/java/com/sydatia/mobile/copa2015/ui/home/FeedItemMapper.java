/*
 * Single shared fj function that casts each argument to Match and returns what
 * HomePresenter.isLiveOrFinal gives for it; any other argument type throws ClassCastException.
 */
package com.sydatia.mobile.copa2015.ui.home;

import fj.F;

import com.sydatia.mobile.copa2015.ui.model.Match;

final class FeedItemMapper implements F {

    private static final FeedItemMapper INSTANCE = new FeedItemMapper();

    private FeedItemMapper() {
        // empty
    }

    public static F getInstance() {
        return INSTANCE;
    }

    @Override
    public Object f(Object match) {
        return HomePresenter.isLiveOrFinal((Match) match);
    }

}
