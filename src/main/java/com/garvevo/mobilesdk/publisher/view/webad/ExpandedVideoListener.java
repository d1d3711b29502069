package com.garvevo.mobilesdk.publisher.view.webad;

import android.webkit.WebChromeClient;

import com.garvevo.mobilesdk.publisher.view.video.VideoCallback;

/**
 * Used when video starts from a non-expanded ad. Playing reports the video start, and both the
 * end and a failure report the video end.
 */
class ExpandedVideoListener implements VideoCallback {

    final AdWebView2 controller;
    private WebChromeClient.CustomViewCallback callback;

    public ExpandedVideoListener(AdWebView2 controller, WebChromeClient.CustomViewCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onFinished() {
        AdWebView2.log3.debug("video finished");

        // A null callback is skipped, but the click is still reported.
        if (callback != null) {
            callback.onCustomViewHidden();
        }

        controller.adViewCallback.onVideoEnd(controller);

    }

    @Override
    public void onFailed() {
        AdWebView2.log3.error("failed to play video");

        if (callback != null) {
            callback.onCustomViewHidden();
        }

        controller.adViewCallback.onVideoEnd(controller);
    }

    @Override
    public void onPlaying() {
        AdWebView2.log3.debug("video playing");
        controller.adViewCallback.onVideoStart(controller);
    }
}
