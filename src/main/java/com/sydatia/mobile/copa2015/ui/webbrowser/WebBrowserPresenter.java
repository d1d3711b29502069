/*
 * Drives a web view screen: connectivity decides whether a URL is shown or a NoConnectionException
 * is reported. The PageWebViewClient built by createWebClient calls back into this presenter as
 * its WebNavigationListener. In-page navigation goes through loadUrl and so gets the same
 * connectivity check. Started, redirect, error and finished events become loading, title, error or
 * empty states. setUrl must run before createWebClient, because the client is built with the
 * stored url.
 */
package com.sydatia.mobile.copa2015.ui.webbrowser;

import android.content.Context;

import fj.data.List;

import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.lifecycle.view.PageListener;
import com.sydatia.mobile.copa2015.mvp.base.BasePresenter;
import com.sydatia.mobile.copa2015.net.ApiException;
import com.sydatia.mobile.copa2015.net.ConnectionChecker;
import com.sydatia.mobile.copa2015.net.NoConnectionException;
import com.sydatia.mobile.copa2015.net.webview.PageWebViewClient;
import com.sydatia.mobile.copa2015.net.webview.WebNavigationListener;

import javax.inject.Inject;

public class WebBrowserPresenter extends BasePresenter<WebBrowserView> implements
    WebNavigationListener {

  protected ConnectionChecker networkChecker;
  protected PageListener pageListener;

  private String url;
  private PageWebViewClient webClient;

  @Inject
  public WebBrowserPresenter(ConnectionChecker networkChecker, PageListener pageListener) {
    this.networkChecker = networkChecker;
    this.pageListener = pageListener;
  }

  @Override
  public void detachView() {
    super.detachView();
    // Cleared after super.detachView so no client is kept once the view is gone; createWebClient
    // must run again to get a new one.
    this.webClient = null;
  }

  public void loadUrl(String url) {
    // Does nothing while no view is attached, so late callbacks are ignored.
    if (isViewAttached()) {
      if (networkChecker.isConnected()) {
        showUrl(url);
      } else {
        view.showError(new NoConnectionException());
      }
    }
  }

  private void showUrl(String url) {
    view.showLoading(true);
    view.showData(url);
  }

  public PageWebViewClient createWebClient(Context context) {
    List<String> whiteListedUrls = getWhiteListedDomains(context);
    // The url field is null here unless setUrl ran first; the whitelist is re-read from resources
    // on every call.
    webClient = new PageWebViewClient(url, whiteListedUrls, this, pageListener);
    return webClient;
  }

  public List<String> getWhiteListedDomains(Context context) {
    return List.list(context.getResources().getStringArray(R.array.white_listed_domains));
  }

  // WebNavigationListener interface methods
  @Override
  public void onUrlLoading(String url) {
    loadUrl(url);
  }

  @Override
  public void onUrlRedirect(String url) {
    if (isViewAttached()) {
      view.setTitle(url);
    }
  }

  @Override
  public void onError(String errorMessage) {
    final ApiException exception = new ApiException(errorMessage);
    // Logged even when no view is attached, so the error is recorded either way.
    com.crashlytics.android.Crashlytics.logException(exception);
    if (isViewAttached()) {
      view.showError(exception);
    }
  }

  @Override
  public void onStarted() {
    if (isViewAttached()) {
      view.showLoading(true);
    }
  }

  @Override
  public void onFinished() {
    if (isViewAttached()) {
      // Connectivity is checked again when loading ends, so a page that finished while offline
      // shows an error instead of the empty state.
      if (networkChecker.isConnected()) {
        view.showEmpty();
      } else {
        view.showError(new NoConnectionException());
      }
    }
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
