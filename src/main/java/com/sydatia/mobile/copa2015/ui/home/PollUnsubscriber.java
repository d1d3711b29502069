/*
 * Shared stateless effect that unsubscribeAll uses to cancel the polling timer held in
 * pollSubscription.
 */
package com.sydatia.mobile.copa2015.ui.home;

final class PollUnsubscriber implements fj.function.Effect1 {

    private static final PollUnsubscriber INSTANCE = new PollUnsubscriber();

    private PollUnsubscriber() {
    }

    public static fj.function.Effect1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void f(Object unsubscribable) {
        ((rx.Subscription) unsubscribable).unsubscribe();
    }
}
