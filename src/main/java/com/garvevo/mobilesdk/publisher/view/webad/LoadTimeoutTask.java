/*
 * Scheduled on each page start and cancelled by a finish or error. If it fires after 60 seconds,
 * it reports that URL's load as failed.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import android.webkit.WebView;

import java.util.TimerTask;

class LoadTimeoutTask extends TimerTask {

    final AdWebViewClient webClient;
    private WebView view;
    private String url;

    LoadTimeoutTask(AdWebViewClient webClient, WebView view, String url) {
        this.webClient = webClient;
        this.view = view;
        this.url = url;
    }

    @Override
    public void run() {
        RichMediaWebView.log.debug("timer - timeout - notifying controller.");
        Exception ex = new Exception("Failed to load ad with url: " + url);
        // Runs on the Timer's background thread, so onAdFailed is called off the main thread.
        webClient.controller.adViewCallback.onAdFailed(view, ex);
    }
}
