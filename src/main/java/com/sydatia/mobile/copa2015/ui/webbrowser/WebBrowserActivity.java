/*
 * Shows one web page in a WebView between two ad banners, with pull-to-refresh and an error panel.
 * The start URL, title, analytics screen name and ad placement come from intent extras written by
 * createIntent. Loading goes through loadPage, which hands currentUrl to the presenter. The view
 * methods then switch between the spinner, the page and the error panel, and showData either
 * reloads or loads the URL with a layout query appended. Setup runs in onPostCreate, after
 * onCreate has injected dependencies, bound the views and read the extras.
 */
package com.sydatia.mobile.copa2015.ui.webbrowser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvevo.mobilesdk.publisher.view.GarvevoBannerView;
import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.ads.AdSlot;
import com.sydatia.mobile.copa2015.ads.garvevo.AdCallbackWrapper;
import com.sydatia.mobile.copa2015.ads.garvevo.AdConfigurationFactory;
import com.sydatia.mobile.copa2015.ads.garvevo.AdPlacement;
import com.sydatia.mobile.copa2015.ads.garvevo.AdViewBinder;
import com.sydatia.mobile.copa2015.application.CopaApplication;
import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.Navigator;
import com.sydatia.mobile.copa2015.language.LanguageOption;
import com.sydatia.mobile.copa2015.lifecycle.view.PageListener;
import com.sydatia.mobile.copa2015.net.ConnectionChecker;
import com.sydatia.mobile.copa2015.net.NoConnectionException;
import com.sydatia.mobile.copa2015.net.QueryAppender;
import com.sydatia.mobile.copa2015.ui.shared.BaseActionBarActivity;
import com.sydatia.mobile.copa2015.ui.shared.ErrorView;

import javax.inject.Inject;

public class WebBrowserActivity extends BaseActionBarActivity<WebBrowserView, WebBrowserPresenter> implements WebBrowserView {

    @InjectView(R.id.web_view) WebView webView;
    @InjectView(R.id.top_ad_tech_banner) GarvevoBannerView pencilAdView;
    @InjectView(R.id.bottom_ad_tech_banner) GarvevoBannerView bannerAdView;
    @InjectView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.error_view) ErrorView errorView;

    @Inject protected LanguageController languageController;
    @Inject protected Navigator navigator;
    @Inject protected ConnectionChecker connectionChecker;
    @Inject protected PageListener analytics;

    /**
     * URL of the page to show. It is taken from the intent in onCreate and replaced by showData,
     * and it is kept without the query that urlBuilder appends.
     */
    private String currentUrl;

    /**
     * Built in configurePresenter from the site domain and the phone layout parameter. showData
     * calls append on it for every fresh load, so it must exist before any showData.
     */
    private QueryAppender urlBuilder;

    /**
     * Parsed from the intent in onCreate and read by setupAds in onPostCreate, which runs later.
     */
    private AdPlacement placement;

    /**
     * configurePresenter also creates urlBuilder, which showData needs to build loaded URLs.
     */
    @Override protected WebBrowserPresenter createPresenter() {
        return configurePresenter();
    }

    /**
     * The placement is stored by its enum name because onCreate rebuilds it with
     * AdPlacement.valueOf. title and screenName are resource ids, read back by getTitleRes and
     * getScreenNameRes.
     */
    public static Intent createIntent(Context context, String location, int title, int screenName, AdPlacement
            placement) {
        Intent intent = new Intent(context, WebBrowserActivity.class);
        intent.putExtra("web.view.activity.url", location);
        intent.putExtra("web.view.activity.title.resource", title);
        intent.putExtra("web.view.activity.analytics.screen.name", screenName);
        intent.putExtra("web.view.activity.placement", placement.name());
        return intent;
    }

    /**
     * Injection runs before super.onCreate, and ButterKnife binding comes after setContentView
     * because binding needs the inflated layout. A missing placement extra makes valueOf throw
     * NullPointerException.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        ((CopaApplication) getApplication()).getComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.inject(this);

        currentUrl = getIntent().getStringExtra("web.view.activity.url");
        placement = AdPlacement.valueOf(getIntent().getStringExtra("web.view.activity.placement"));

    }

    /**
     * Setup waits until here, after onCreate has bound the views and read the placement that
     * setupAds needs.
     */
    @Override protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setupWebView();
        setupRefresh();
        setupAds();
    }

    @Override public int getTitleRes() {
        // Returns 0 when the extra is missing.
        return getIntent().getIntExtra("web.view.activity.title.resource", 0);
    }

    @Override public int getScreenNameRes() {
        return getIntent().getIntExtra("web.view.activity.analytics.screen.name", 0);
    }

    /**
     * Reads the existing presenter field instead of creating one, so that field must already be
     * set when createPresenter runs. It also points the presenter at the site domain.
     */
    protected WebBrowserPresenter configurePresenter() {
        String copaUrl = getString(R.string.copa_domain);
        urlBuilder = new QueryAppender(copaUrl, getString(R.string.phone_layout_param));
        presenter.setUrl(copaUrl);
        return presenter;
    }

    /**
     * The web client comes from the presenter, so page events go through it. JavaScript is enabled
     * for every page this WebView loads.
     */
    @SuppressLint("SetJavaScriptEnabled") private void setupWebView() {
        webView.setWebViewClient(presenter.createWebClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
    }

    private void setupRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.copa_actionbar_background);
        swipeRefreshLayout.setOnRefreshListener(SwipeRefreshListener.create(this));
    }

    /**
     * Each banner gets its own configuration, built from its slot, the current language and this
     * screen's placement, plus a callback that wraps a binder of that view and this activity.
     */
    private void setupAds() {
        LanguageOption languageOption = languageController.getLanguageOption();
        AdViewBinder pencilBinder = new AdViewBinder(pencilAdView, this);
        pencilAdView.setAdConfiguration(AdConfigurationFactory.create(AdSlot.PENCIL, languageOption, placement));
        pencilAdView.setViewCallback(new AdCallbackWrapper(pencilBinder));
        AdViewBinder bannerBinder = new AdViewBinder(bannerAdView, this);
        bannerAdView.setAdConfiguration(AdConfigurationFactory.create(AdSlot.BANNER, languageOption, placement));
        bannerAdView.setViewCallback(new AdCallbackWrapper(bannerBinder));
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The home button steps back through the WebView's history while there is any, and falls
        // back to the superclass only when there is none.
        if (item.getItemId() == android.R.id.home && webView.canGoBack()) {
            webView.goBack();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override protected void onResume() {
        super.onResume();
        // The ad banners follow the activity's resume and pause.
        pencilAdView.resume();
        bannerAdView.resume();
        // A load starts only when the WebView has no URL, as on first display; later resumes keep
        // the current page.
        if (hasNoUrl()) {
            loadPage();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        pencilAdView.pause();
        bannerAdView.pause();
        // Passing true also clears the on-disk cache files, not just the memory cache.
        webView.clearCache(true);
    }

    @Override public void onBackPressed() {
        if (webView.canGoBack()) {
            // When offline, the error panel is shown, yet the back step still happens.
            if (!connectionChecker.isConnected()) {
                showError(new NoConnectionException());
            }
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * pullToRefresh is ignored, so the swipe spinner shows for every load.
     */
    @Override public void showLoading(boolean pullToRefresh) {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override public void showEmpty() {
        errorView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The throwable is not inspected: every error shows the same connection message and advice,
     * and the retry button is re-hooked to onRetryClicked each time this runs.
     */
    @Override public void showError(Throwable e) {
        swipeRefreshLayout.setRefreshing(false);
        webView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText(R.string.error_connection_message);
        errorView.setAdviceText(R.string.error_connection_advice);
        errorView.setOnRetryClickListener(RetryClickListener.create(this));
    }

    void onRetryClicked(View view) {
        loadPage();
    }

    /**
     * Writing the extra keeps the intent in step with currentUrl, the value onCreate reads. If the
     * WebView already shows exactly this URL, it is reloaded. Any other URL is loaded through
     * urlBuilder.append, so the layout query is added.
     */
    @Override public void showData(String url) {
        currentUrl = url;
        getIntent().putExtra("web.view.activity.url", currentUrl);
        if (isLoadedUrl()) {
            webView.reload();
        } else {
            webView.loadUrl(urlBuilder.append(currentUrl));
        }
    }

    private boolean hasNoUrl() {
        // Null until the WebView has loaded anything.
        return webView.getUrl() == null;
    }

    private boolean isLoadedUrl() {
        // Compares the raw currentUrl with the WebView's URL exactly as given, with no
        // normalising; currentUrl must be non-null here.
        return currentUrl.equals(webView.getUrl());
    }

    /**
     * Stops the spinner and hands the URL to the navigator to open, with this activity as the
     * context.
     */
    @Override public void setTitle(String url) {
        swipeRefreshLayout.setRefreshing(false);
        navigator.openUrl(this, url);
    }

    /**
     * Hides the error panel first. With nothing loaded yet, a bundled blank page goes into the
     * WebView as a placeholder, and then the presenter is asked to load currentUrl.
     */
    final void loadPage() {
        errorView.setVisibility(View.GONE);
        if (hasNoUrl()) {
            webView.loadUrl("file:///android_asset/blank_error_page.html");
        }
        presenter.loadUrl(currentUrl);
    }
}
