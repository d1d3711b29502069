package com.sydatia.mobile.copa2015.ui.home;

/**
 * Stateless, so one shared instance cancels the held match subscription.
 */
final class MatchUnsubscriber implements b.b.a_2 {

    private static final MatchUnsubscriber INSTANCE = new MatchUnsubscriber();

    private MatchUnsubscriber() {
    }

    public static b.b.a_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object unsubscribable) {
        ((f.m) unsubscribable).b();
    }
}
