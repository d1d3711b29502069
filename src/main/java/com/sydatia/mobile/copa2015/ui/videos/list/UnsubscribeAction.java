/*
 * A single stateless effect that casts its argument to an rx Subscription and unsubscribes it.
 * VideosListPresenter applies it to its optional subscription.
 */
package com.sydatia.mobile.copa2015.ui.videos.list;

final class UnsubscribeAction implements fj.function.Effect1 {

    private static final UnsubscribeAction instance = new UnsubscribeAction();

    private UnsubscribeAction() {
    }

    public static fj.function.Effect1 getInstance() {
        return instance;
    }

    @Override
    public void f(Object subscription) {
        ((rx.Subscription) subscription).unsubscribe();
    }
}
