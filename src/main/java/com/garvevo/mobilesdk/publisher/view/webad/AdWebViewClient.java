/*
 * Drives the load lifecycle of a RichMediaWebView, using its loadPending flag as a one-way latch:
 * the first error sets it and reports onAdFailed, and after that later errors and page finishes
 * are ignored. A finished page cancels the timeout, moves the view to DEFAULT, sends the view
 * state over the bridge, tells page script its placement type, tracks the ad's callback URL and
 * hands the controller to onAdReady. Link clicks go through LandingPageDetector to
 * UrlLoadListener.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvevo.mobilesdk.publisher.cache.AdCacheFilter;
import com.garvevo.mobilesdk.publisher.cache.CacheFiles;
import com.garvevo.mobilesdk.publisher.cache.CacheLocation;
import com.garvevo.mobilesdk.publisher.cache.CacheServer;
import com.garvevo.mobilesdk.publisher.cache.CacheUrlResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Timer;

/**
 * Handles page loads for RichMediaWebView. Each page start gets a 60 second timeout, and the first error
 * is reported. After a load, the bridge is set up, and requests for cacheable ads are served from
 * the cache.
 */
class AdWebViewClient extends WebViewClient {

    final RichMediaWebView controller;
    /**
     * Replaced on every page start; this first instance only matters if an error or finish arrives
     * before any start.
     */
    private Timer timeoutTimer = new Timer("WebViewTomeout-Timer");

    AdWebViewClient(RichMediaWebView controller) {
        this.controller = controller;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // loadPending is never cleared in this class, so only the first error is reported, and
        // every later onPageFinished is skipped as well.
        if (!controller.loadPending) {

            RichMediaWebView.log.debug("Loading error: " + description + " for url: " + failingUrl);
            controller.loadPending = true;
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Stops the pending LoadTimeoutTask so the same failed load is not reported a second
            // time by the timer.
            timeoutTimer.cancel();

            if (controller.adViewCallback != null) {
                Exception ex = new Exception(description + " ErrorCode:" + errorCode);
                controller.adViewCallback.onAdFailed(view, ex);
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        RichMediaWebView.log.debug("timer started");
        // a redirect starts a new page, so the previous timeout must not fire
        timeoutTimer.cancel();
        // A cancelled Timer cannot schedule again, so each page start makes a new one; after 60000
        // ms, which is 60 seconds, LoadTimeoutTask reports a failure.
        timeoutTimer = new Timer("WebViewTimeout-Timer");
        timeoutTimer.schedule(new LoadTimeoutTask(this, view, url), 60000);
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        // Also true after an error, which keeps a failed page from being announced as ready.
        if (!controller.loadPending) {
            RichMediaWebView.log.debug("onPageFinished");
            timeoutTimer.cancel();

            controller.deleteTaggedAdFiles();

            controller.viewState = AdState.DEFAULT;

            // Runs after viewState has become DEFAULT, so the controller passed in already holds
            // that state.
            controller.bridgeManager.sendViewState(controller.density, controller.containerSize, controller);

            // The placement value goes into page script as a quoted JS string: a value v gives
            // mraid.setPlacementType('v').
            controller.injectJavascript("mraid.setPlacementType('" + controller.adConfiguration.getPlacementType().getValue() + "')");

            applyCachePolicy();

            if (controller.adViewCallback != null) {
                controller.adViewCallback.onAdReady(controller);
            }
        }
    }

    /**
     * Reports the ad's callback URL, if it has one, to the controller's event tracker; it runs
     * before onAdReady.
     */
    private void applyCachePolicy() {
        String callbackUrl = controller.ad.getCallbackUrl();
        if (callbackUrl != null) {
            controller.eventTracker.track(controller.getContext(), callbackUrl);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webview, String url) {

        // Only cacheable ads are served from the cache. Returning null lets the WebView fetch the
        // URL itself.
        try {
            // A null ad throws here, and the outer catch turns that into null, so the request goes
            // to the network.
            if (controller.ad.isCacheable()) {

                RichMediaWebView.log.debug("shouldInterceptRequest: " + url);

                CacheUrlResolver resolver;
                if (controller.ad == null || !controller.ad.isCacheable()) {
                    resolver = new CacheUrlResolver(CacheLocation.DEFAULT);
                } else {
                    resolver = new CacheUrlResolver(CacheLocation.DEFAULT, new AdCacheFilter(controller.ad));
                }

                String resolvedUrl = resolver.resolve(url);
                // A null path means there is no cached copy, and the method falls through to
                // return null.
                if (resolvedUrl != null) {

                    File file = new File(resolvedUrl);
                    RichMediaWebView.log.debug("resolved url to " + resolvedUrl + ", file exists: " + file.exists());

                    try {
                        FileInputStream stream = new FileInputStream(file);
                        final String mType = CacheFiles.getMimeType(resolvedUrl);
                        // The MIME type is taken from the resolved file path, the encoding is
                        // fixed to UTF-8, and the open stream is handed to the WebView to read.
                        return new WebResourceResponse(mType, "UTF-8", stream);

                    } catch (FileNotFoundException e) {
                        // A missing file is logged, and the request then goes to the network.
                        RichMediaWebView.log.error("could not resolve url: " + url, e);
                    }
                }
            }
        } catch (Exception e) {
            RichMediaWebView.log.error("Failed to load cached resource.", e);
        }

        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A new detector for each click, built from the configuration's skip flag, the ad's
        // open-in-browser setting and the tracker; its result reaches UrlLoadListener.
        final LandingPageDetector detector = new LandingPageDetector(controller.adConfiguration.isSkipLandingPageDetection(), controller.ad.getOpenInBrowser(), controller.eventTracker);
        detector.detect(url, new UrlLoadListener(this, url));
        // Returning true in every case keeps the WebView from navigating by itself, so all
        // navigation goes through the detector.
        return true;
    }

    @Override
    public void onLoadResource(WebView view, String url) {

        RichMediaWebView.log.debug("load resource:" + url + "   Cache Server isRunning:" + CacheServer.getInstance().isRunning());
        // Every resource load, whether it is served from cache or not, is passed to trackOffline.
        controller.eventTracker.trackOffline(url);
    }
}
