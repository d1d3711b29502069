/*
 * Click listener for a whole content page: it captures the adapter, position and item when the
 * page view is built and calls onItemClicked, which sends that same position and item to the
 * adapter's select action.
 */
package com.sydatia.mobile.copa2015.ui.shared;

import android.view.View;

import com.sydatia.mobile.copa2015.ui.model.ContentItem;

final class ContentItemClickListener implements View.OnClickListener {

    private final ContentPagerAdapter host;
    private final int position;
    private final ContentItem item;

    private ContentItemClickListener(ContentPagerAdapter host, int position, ContentItem item) {
        this.host = host;
        this.position = position;
        this.item = item;
    }

    public static View.OnClickListener of(ContentPagerAdapter host, int position, ContentItem item) {
        return new ContentItemClickListener(host, position, item);
    }

    @Override
    public void onClick(View view) {
        host.onItemClicked(position, item, view);
    }
}
