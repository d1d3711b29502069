/*
 * Activity base for screens built on a LinkedViewPager: it sets the pager layout, and on each
 * resume asks the presenter to load data, moves to the subclass's current page and subscribes to
 * the pager's two streams. A content emission opens the item's URL through the presenter, and an
 * indicator emission goes to the subclass's onPageSelected. setPages hands items and the injected
 * typeface to the pager.
 */
package com.sydatia.mobile.copa2015.ui.shared;

import android.os.Bundle;

import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.application.core.TypefaceProvider;
import com.sydatia.mobile.copa2015.ui.model.ContentItem;

import java.util.List;

import javax.inject.Inject;

public abstract class LinkedPagerActivity<P extends BasePresenter> extends BaseActionBarActivity<TeamListView, P> {

    private rx.Subscription contentSubscription;
    protected LinkedViewPager pager;
    @Inject
    TypefaceProvider typefaceProvider;
    private rx.Subscription indicatorSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        // Must follow setContentView, since the pager is found in that layout.
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadData();
        pager.setCurrentPage(getCurrentPageIndex());
        // A new pair of subscriptions is made on each resume, and onPause calls unsubscribe() on both, so
        // the pair exists only while resumed.
        contentSubscription = pager.getContentObservable().subscribe(showDetailAction());
        indicatorSubscription = pager.getIndicatorObservable().subscribe(PagerPageListener.of(this));
    }

    private rx.functions.Action1<ContentItem> showDetailAction() {
        return PagerItemListener.of(this);
    }

    void showDetail(ContentItem item) {
        // Resolves the item's URL resource to a string and passes it with the item's title
        // resource and the subclass's detail resource to the presenter.
        presenter.openWebPage(this, getString(item.urlRes), item.titleRes, getDetailRes());
    }

    @Override
    protected void onPause() {
        super.onPause();
        indicatorSubscription.unsubscribe();
        contentSubscription.unsubscribe();
    }

    private void bindViews() {
        pager = (LinkedViewPager) findViewById(R.id.linked_pager);
    }

    protected void setPages(List<ContentItem> items) {
        // Needs the pager from bindViews, so it only works after onCreate has run.
        pager.setItems(this, items, typefaceProvider);
    }

    protected abstract void onPageSelected(Integer pageIndex);

    protected abstract int getCurrentPageIndex();

    protected abstract int getDetailRes();
}
