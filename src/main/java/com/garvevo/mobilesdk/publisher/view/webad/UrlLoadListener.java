/*
 * Receives the landing page detector's result for one click and posts the matching task to the
 * main looper: UrlActionTask on success, UrlErrorTask on failure.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import android.os.Handler;

class UrlLoadListener implements LandingPageListener {

    final AdWebViewClient webClient;
    /**
     * The clicked URL, used as the fallback when detection fails or handling throws; the detected
     * URL may differ.
     */
    final String url;

    UrlLoadListener(AdWebViewClient webClient, String url) {
        this.webClient = webClient;
        this.url = url;
    }

    @Override
    public void onLoaded(String url) {

        // The detected URL is tracked here, before its action is posted.
        webClient.controller.eventTracker.trackOffline(url);

        // post handling on the main thread
        final Handler handler = new Handler(webClient.controller.getContext().getMainLooper());
        handler.post(new UrlActionTask(this, url));
    }

    @Override
    public void onFailed(String url) {
        // post handling on the main thread
        final Handler handler = new Handler(webClient.controller.getContext().getMainLooper());
        handler.post(new UrlErrorTask(this, url));
    }
}
