/*
 * Shared stateless effect that cancels the Subscription held in matchSubscription; unsubscribeAll
 * and fetchMatch pass it to foreachDoEffect.
 */
package com.sydatia.mobile.copa2015.ui.home;

final class MatchUnsubscriber implements fj.function.Effect1 {

    private static final MatchUnsubscriber INSTANCE = new MatchUnsubscriber();

    private MatchUnsubscriber() {
    }

    public static fj.function.Effect1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void f(Object unsubscribable) {
        ((rx.Subscription) unsubscribable).unsubscribe();
    }
}
