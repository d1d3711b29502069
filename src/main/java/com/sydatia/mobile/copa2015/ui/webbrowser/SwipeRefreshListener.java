/*
 * Turns a pull-to-refresh gesture into WebBrowserActivity.loadPage, the same load path that the
 * retry button and the first resume use; create is the only way to build one.
 */
package com.sydatia.mobile.copa2015.ui.webbrowser;

import android.support.v4.widget.SwipeRefreshLayout;

final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final WebBrowserActivity activity;

    private SwipeRefreshListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override public void onRefresh() {
        activity.loadPage();
    }

    public static SwipeRefreshLayout.OnRefreshListener create(WebBrowserActivity activity) {
        return new SwipeRefreshListener(activity);
    }
}
