package com.garvevo.mobilesdk.publisher.view.webad;

import android.view.View;

/**
 * Wraps whatever shows ad content: loading a URL, injecting script, exposing the view and
 * releasing it.
 */
public interface AdContentHost {

    void loadUrl(String url);

    void injectJavaScript(Object message, String callback);

    View getView();

    void release();
}
