package com.garvevo.mobilesdk.publisher.view.webad;

import android.webkit.WebChromeClient;

import com.garvevo.mobilesdk.publisher.view.video.VideoCallback;

/**
 * Used when video starts from a non-expanded ad. Playing reports the video start, and both the
 * end and a failure report the video end.
 */
class ExpandedVideoListener implements VideoCallback {

    final RichMediaWebView controller;
    private WebChromeClient.CustomViewCallback callback;

    public ExpandedVideoListener(RichMediaWebView controller, WebChromeClient.CustomViewCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onFinished() {
        RichMediaWebView.log.debug("video finished");

        // A null callback is skipped, but the click is still reported.
        if (callback != null) {
            callback.onCustomViewHidden();
        }

        controller.adViewCallback.onVideoEnd(controller);

    }

    @Override
    public void onFailed() {
        RichMediaWebView.log.error("failed to play video");

        if (callback != null) {
            callback.onCustomViewHidden();
        }

        controller.adViewCallback.onVideoEnd(controller);
    }

    @Override
    public void onPlaying() {
        RichMediaWebView.log.debug("video playing");
        controller.adViewCallback.onVideoStart(controller);
    }
}
