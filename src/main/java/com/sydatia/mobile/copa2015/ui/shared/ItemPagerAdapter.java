/*
 * Base pager adapter over a fixed list, whose page count is the list size. Each page's view is
 * built by the subclass's createView, added to the pager, and used itself as the page key.
 * destroyItem removes that same view again. bindItem helps subclasses show a TypedResource as
 * either text or an image.
 */
package com.sydatia.mobile.copa2015.ui.shared;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydatia.mobile.copa2015.ui.model.TypedResource;

import java.util.List;

public abstract class ItemPagerAdapter<T> extends PagerAdapter {
    private final List<T> items;
    private final Context context;

    protected ItemPagerAdapter(Context context, List<T> items) {
        this.items = items;
        this.context = context;
    }

    protected T getItem(int position) {
        return items.get(position);
    }

    public Context getContext() {
        return context;
    }

    abstract public View createView(int position, ViewPager pager);

    @Override
    public boolean isViewFromObject(View view, Object key) {
        // Identity comparison works because instantiateItem returns the created view itself as the
        // key.
        return view == key;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The container is cast to ViewPager, so another kind of ViewGroup would throw
        // ClassCastException here.
        ViewPager pager = (ViewPager) container;
        View view = createView(position, pager);
        pager.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    protected void bindItem(ImageView imageView, TextView textView, TypedResource resource) {
        // Both views are hidden first so that only the one matching resource.type becomes visible.
        // For any other type both stay hidden.
        textView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);

        switch (resource.type) {
            case TEXT:
                textView.setVisibility(View.VISIBLE);
                textView.setText(resource.resId);
                break;

            case IMAGE:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(resource.resId);
                break;

            default:

        }
    }
}
