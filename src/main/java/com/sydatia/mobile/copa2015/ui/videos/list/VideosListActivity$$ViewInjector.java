/*
 * Binds the three views of VideosListActivity by id. inject finds each required view in the
 * source, casts it to the field's type and assigns it; reset sets the same fields back to null.
 */
package com.sydatia.mobile.copa2015.ui.videos.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.ui.shared.ErrorView;

public class VideosListActivity$$ViewInjector<T extends VideosListActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    // The quoted field name goes into the failure message if the view is missing or has the wrong
    // type.
    target.videosRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.videos_list, "field 'videosRecyclerView'"), R.id.videos_list, "field 'videosRecyclerView'");
    target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.errorView = finder.castView((View) finder.findRequiredView(source, R.id.error_view, "field 'errorView'"), R.id.error_view, "field 'errorView'");
  }

  @Override public void reset(T target) {
    target.videosRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.errorView = null;
  }
}
