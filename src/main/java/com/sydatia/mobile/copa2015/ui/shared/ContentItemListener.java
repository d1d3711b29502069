package com.sydatia.mobile.copa2015.ui.shared;

import com.sydatia.mobile.copa2015.ui.model.ContentItem;

/**
 * Forwards content taps to the pager; the arguments must be an Integer and a ContentItem.
 */
final class ContentItemListener implements rx.functions.Action2 {

    private final LinkedViewPager pager;

    private ContentItemListener(LinkedViewPager pager) {
        this.pager = pager;
    }

    public static rx.functions.Action2 of(LinkedViewPager pager) {
        return new ContentItemListener(pager);
    }

    @Override
    public void call(Object pageIndex, Object item) {
        pager.onContentSelected((Integer) pageIndex, (ContentItem) item);
    }
}
