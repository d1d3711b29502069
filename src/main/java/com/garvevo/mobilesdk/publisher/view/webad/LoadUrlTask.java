/*
 * Wraps a loadUrl call so that AdWebView.loadUrlOnMainThread can post it to the main looper.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import com.garvevo.mobilesdk.async.SafeRunnable;

class LoadUrlTask extends SafeRunnable {

    final AdWebView adView;
    final String url;

    LoadUrlTask(AdWebView adView, String url) {
        this.adView = adView;
        this.url = url;
    }

    @Override
    public void execute() {
        adView.loadUrl(url);
    }
}
