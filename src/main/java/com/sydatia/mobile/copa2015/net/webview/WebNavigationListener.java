/*
 * Callbacks that a web page client uses to report loads, redirects, errors, page start and page
 * finish.
 */
package com.sydatia.mobile.copa2015.net.webview;

public interface WebNavigationListener {
  void onUrlLoading(String url);
  void onUrlRedirect(String original);
  void onError(String failingUrl);
  void onStarted();
  void onFinished();
}
