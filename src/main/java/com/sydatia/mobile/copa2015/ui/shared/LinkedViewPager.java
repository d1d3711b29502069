/*
 * Compound view that stacks an indicator pager and a content pager and keeps them on the same
 * page: each pager's PageChangeListener moves the other, and only the content pager's listener
 * publishes the new index on the indicator stream. A tap on an indicator scrolls the indicator
 * pager, which then drives the content pager. A tap on a content page either scrolls to it or, if
 * it is already current, publishes its item on the content stream. The view also centres pages
 * with side padding and scales indicator pages as they scroll.
 */
package com.sydatia.mobile.copa2015.ui.shared;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.application.core.TypefaceProvider;
import com.sydatia.mobile.copa2015.ui.model.ContentItem;
import com.sydatia.mobile.copa2015.ui.model.TypedResource;
import com.pkmmte.view.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class LinkedViewPager extends LinearLayout implements ViewPager.PageTransformer {

    private ViewPager contentPager;
    private ViewPager indicatorPager;
    /**
     * Exposed only as Observables; a PublishSubject emits synchronously on the caller's thread and
     * drops values sent while nothing is subscribed.
     */
    private rx.subjects.PublishSubject<ContentItem> contentSubject = rx.subjects.PublishSubject.create();
    /**
     * Package-private so PageChangeListener can push page indices into it.
     */
    rx.subjects.PublishSubject<Integer> indicatorSubject = rx.subjects.PublishSubject.create();

    public LinkedViewPager(Context context) {
        super(context);
        initViews();
    }

    public LinkedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LinkedViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public rx.Observable<ContentItem> getContentObservable() {
        return contentSubject;
    }

    public rx.Observable<Integer> getIndicatorObservable() {
        return indicatorSubject;
    }

    public void setCurrentPage(int value) {
        contentPager.setCurrentItem(value);
    }

    public void setItems(Context context, List<ContentItem> items, TypefaceProvider typefaceProvider) {
        // set the indicator items
        List<TypedResource> indicatorItems = new ArrayList<>();
        for (ContentItem item : items) {
            indicatorItems.add(item.icon);
        }
        IndicatorPagerAdapter pagerAdapter = new IndicatorPagerAdapter(context, indicatorItems, IndicatorPageListener.of(this), typefaceProvider);
        // The limit equals the item count, so every indicator page stays created and transformPage
        // can restyle all of them; with 5 items the limit is 5.
        indicatorPager.setOffscreenPageLimit(pagerAdapter.getCount());
        indicatorPager.setAdapter(pagerAdapter);
        // set the content items
        contentPager.setOffscreenPageLimit(2);
        contentPager.setAdapter(new ContentPagerAdapter(context, items, ContentItemListener.of(this), typefaceProvider));
        invalidate();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Padding is recomputed on every focus change because it depends on getWidth(), which is 0
        // before layout.
        super.onWindowFocusChanged(hasWindowFocus);
        applyPagePadding(indicatorPager, R.dimen.footer_pager_page_width);
        applyPagePadding(contentPager, R.dimen.content_pager_page_width);
    }

    final void onIndicatorSelected(Integer pageIndex) {
        // The Integer unboxes to compare by value, so a null index throws; the equal case is
        // skipped to avoid a redundant set.
        if (pageIndex != indicatorPager.getCurrentItem()) {
            indicatorPager.setCurrentItem(pageIndex);
        }
    }

    void onContentSelected(Integer pageIndex, ContentItem item) {
        // Same value comparison: tapping page 2 while page 1 is current only scrolls to 2 and
        // emits nothing, and a second tap on 2 then publishes its item.
        if (pageIndex == contentPager.getCurrentItem()) {
            contentSubject.onNext(item);
        } else {
            contentPager.setCurrentItem(pageIndex);
        }
    }

    private void applyPagePadding(ViewPager pager, int resId) {
        int pageWidth = getResources().getDimensionPixelSize(resId);
        // Half the leftover width goes on each side: a 1080 px view and a 600 px page give 240 px
        // left and right; a page wider than the view gives negative padding.
        int pageSideOffset = (getWidth() - pageWidth) >> 1;
        pager.setPadding(pageSideOffset, 0, pageSideOffset, 0);
    }

    private void initViews() {
        inflate(getContext(), R.layout.linked_view_pager, this);
        findViews();
        bindPagers();
    }

    private void findViews() {
        indicatorPager = (ViewPager) findViewById(R.id.indicator_view_pager);
        contentPager = (ViewPager) findViewById(R.id.content_view_pager);
        // Turning clipping off lets neighbouring pages draw inside the padding, so they show
        // beside the centred page.
        indicatorPager.setClipToPadding(false);
        contentPager.setClipToPadding(false);
    }

    private void bindPagers() {
        // The content pager's listener is the one flagged true, so selections on the content
        // pager, including those driven by the indicator, are the ones published on the indicator
        // stream.
        linkPagers(contentPager, indicatorPager, true);
        linkPagers(indicatorPager, contentPager, false);
        // Only the indicator pager gets this transformer, which is why only indicator pages need
        // the IndicatorViewHolder tag.
        indicatorPager.setPageTransformer(false, this);
    }

    private void linkPagers(ViewPager viewPager1, ViewPager viewPager2, boolean ofIndicator) {
        viewPager1.setOnPageChangeListener(new PageChangeListener(this, ofIndicator, viewPager2));
    }

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        ViewPager parent = ((ViewPager) view.getParent());
        // The padding as a fraction of a page is subtracted so the centred page gets viewPos near
        // 0: with 240 px padding and 600 px pages, a page at position 0.4 gives viewPos 0 and
        // scale 1.
        float transformPos = (float) parent.getPaddingRight() / (float) pageWidth;
        float viewPos = position - transformPos;
        CircularImageView iconView = ((IndicatorViewHolder) view.getTag()).circleView;
        // Beyond half a page from centre a page is inactive at a fixed 0.8 scale; inside, scale
        // falls linearly from 1 to 0.8 at plus or minus 0.5, so both branches meet without a jump.
        if (viewPos < -0.5f || viewPos > 0.5f) {
            iconView.setImageResource(R.drawable.content_page_circle_image_inactive_background);
            view.setScaleX(0.8f);
            view.setScaleY(0.8f);
        } else {
            iconView.setImageResource(R.drawable.content_page_circle_image_active_background);
            float scaleFactor = (1 - Math.abs(viewPos) * 0.4f);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }

}
