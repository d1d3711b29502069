/*
 * Binds WebBrowserActivity's five layout fields through ButterKnife: the web view, the top and
 * bottom ad banners, the swipe-to-refresh container and the error view. Each findRequiredView
 * fails when the id is missing from the layout, and castView converts the found view to the
 * field's declared type, so the layout must supply views of those types. reset nulls all five
 * fields.
 */
package com.sydatia.mobile.copa2015.ui.webbrowser;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.sydatia.mobile.copa2015.R;

public class WebBrowserActivity$$ViewInjector<T extends com.sydatia.mobile.copa2015.ui.webbrowser.WebBrowserActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.top_ad_tech_banner, "field 'pencilAdView'");
    target.pencilAdView = finder.castView(view, R.id.top_ad_tech_banner, "field 'pencilAdView'");
    view = finder.findRequiredView(source, R.id.bottom_ad_tech_banner, "field 'bannerAdView'");
    target.bannerAdView = finder.castView(view, R.id.bottom_ad_tech_banner, "field 'bannerAdView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.errorView = finder.castView(view, R.id.error_view, "field 'errorView'");
  }

  @Override public void reset(T target) {
    target.webView = null;
    target.pencilAdView = null;
    target.bannerAdView = null;
    target.swipeRefreshLayout = null;
    target.errorView = null;
  }
}
