package com.sydatia.mobile.copa2015.ui.videos.list;

/**
 * Holds no state, so one shared instance serves every call.
 */
final class UnsubscribeAction implements b.b.a_2 {

    private static final UnsubscribeAction instance = new UnsubscribeAction();

    private UnsubscribeAction() {
    }

    public static b.b.a_2 getInstance() {
        return instance;
    }

    @Override
    public void a(Object subscription) {
        ((f.m) subscription).b();
    }
}
