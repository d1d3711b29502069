/*
 * Used when video starts from an EXPANDED ad. Both finishing and failing only tell the WebView
 * that the custom view is hidden, and adViewCallback is never called.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import android.webkit.WebChromeClient;

import com.garvevo.mobilesdk.publisher.view.video.VideoCallback;

class InlineVideoListener implements VideoCallback {

    final RichMediaWebView controller;
    private WebChromeClient.CustomViewCallback callback;

    public InlineVideoListener(RichMediaWebView controller, WebChromeClient.CustomViewCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onFinished() {
        // Requires a non-null callback, unlike ExpandedVideoListener, which checks for null.
        callback.onCustomViewHidden();
    }

    @Override
    public void onFailed() {
        callback.onCustomViewHidden();
    }

    /**
     * Playback start is not reported to anyone.
     */
    @Override
    public void onPlaying() {
    }
}
