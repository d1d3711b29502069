package com.garvevo.mobilesdk.publisher.view.webad;

import android.view.View;

/**
 * Wraps whatever shows ad content: injecting script, adding a JavaScript interface, exposing the
 * view and hiding it.
 */
public interface AdContentHost {

    void injectJavascript(String js);

    void addJavascriptInterface(Object object, String name);

    View getView();

    void hide();
}
