package com.sydatia.mobile.copa2015.ui.shared;

import com.sydatia.mobile.copa2015.ui.model.ContentItem;

/**
 * Forwards emitted items to showDetail; each value must be a ContentItem, or the cast throws.
 */
final class PagerItemListener implements rx.functions.Action1 {

    private final LinkedPagerActivity activity;

    private PagerItemListener(LinkedPagerActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 of(LinkedPagerActivity activity) {
        return new PagerItemListener(activity);
    }

    @Override
    public void call(Object option) {
        activity.showDetail((ContentItem) option);
    }
}
