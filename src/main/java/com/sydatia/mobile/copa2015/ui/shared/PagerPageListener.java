/*
 * Untyped RxJava action subscribed to the pager's indicator stream; it casts each value to Integer
 * and passes it to the activity's onPageSelected, so any other type throws ClassCastException.
 */
package com.sydatia.mobile.copa2015.ui.shared;

final class PagerPageListener implements rx.functions.Action1 {

    private final LinkedPagerActivity activity;

    private PagerPageListener(LinkedPagerActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 of(LinkedPagerActivity activity) {
        return new PagerPageListener(activity);
    }

    @Override
    public void call(Object option) {
        activity.onPageSelected((Integer) option);
    }
}
