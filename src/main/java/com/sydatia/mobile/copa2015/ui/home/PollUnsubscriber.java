package com.sydatia.mobile.copa2015.ui.home;

/**
 * Stateless, so one shared instance cancels the held poll subscription.
 */
final class PollUnsubscriber implements b.b.a_2 {

    private static final PollUnsubscriber INSTANCE = new PollUnsubscriber();

    private PollUnsubscriber() {
    }

    public static b.b.a_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object unsubscribable) {
        ((f.m) unsubscribable).b();
    }
}
