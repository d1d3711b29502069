/*
 * Untyped RxJava action that casts each value to Integer and hands it to onIndicatorSelected on
 * the linked pager; a value of any other type throws ClassCastException.
 */
package com.sydatia.mobile.copa2015.ui.shared;

final class IndicatorPageListener implements rx.functions.Action1 {

    private final LinkedViewPager pager;

    private IndicatorPageListener(LinkedViewPager pager) {
        this.pager = pager;
    }

    public static rx.functions.Action1 of(LinkedViewPager pager) {
        return new IndicatorPageListener(pager);
    }

    @Override
    public void call(Object pageIndex) {
        pager.onIndicatorSelected((Integer) pageIndex);
    }
}
