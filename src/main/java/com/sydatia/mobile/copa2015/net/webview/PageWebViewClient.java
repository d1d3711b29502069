package com.sydatia.mobile.copa2015.net.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fj.data.List;

import com.sydatia.mobile.copa2015.lifecycle.view.PageListener;

public class PageWebViewClient extends WebViewClient {

  private final String urlToken;
  private final List<String> urlFilter;
  private final WebNavigationListener navigator;
  private final PageListener pageListener;
  /**
   * Tracks only the current load; onPageStarted clears it.
   */
  private boolean hasError;

  public PageWebViewClient(String urlToken, List<String> urlFilter, WebNavigationListener navigator, PageListener pageListener) {
    this.urlToken = urlToken;
    this.urlFilter = urlFilter;
    this.navigator = navigator;
    this.pageListener = pageListener;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Urls with the token are handed on, to be loaded with the layout param in place of the
    // WebView's own load. Urls matching no filter entry are blocked and handed on as redirects.
    // Any other url loads without notice.
    if (url.contains(urlToken)) {
      navigator.onUrlLoading(url);
      return true;
    } else if (!matches(urlFilter, url)) {
      navigator.onUrlRedirect(url);
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    hasError = true;
    navigator.onError(failingUrl);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    navigator.onStarted();
    // Cleared on each start so an error from an earlier load does not hold back this one.
    hasError = false;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    // A load that reported an error is not announced as finished or ready.
    if (!hasError) {
      navigator.onFinished();
      pageListener.onPageReady();
    }
  }

  // True when the url contains any of the given filter entries.
  private static boolean matches(List<String> sources, final String url) {
    return sources.exists(ContainsPredicate.of(url));
  }

}
