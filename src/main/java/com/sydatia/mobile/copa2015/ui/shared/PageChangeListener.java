package com.sydatia.mobile.copa2015.ui.shared;

import android.support.v4.view.ViewPager;

/**
 * A listener which manages page change events.
 * A page selected on one pager is also selected
 * on the other pager.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final LinkedViewPager owner;
    final boolean isIndicator;
    final ViewPager otherPager;

    PageChangeListener(LinkedViewPager owner, boolean isIndicator, ViewPager otherPager) {
        this.owner = owner;
        this.isIndicator = isIndicator;
        this.otherPager = otherPager;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the listener built with the flag set publishes; both always mirror.
        if (isIndicator) {
            owner.indicatorSubject.onNext(position);
        }
        // The other pager's listener then calls back into this pager with the same position.
        otherPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

}
