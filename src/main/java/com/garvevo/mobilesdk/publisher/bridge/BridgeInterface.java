/*
 * Declares getPropertyFactory, which @JavascriptInterface makes callable from page JavaScript.
 */
package com.garvevo.mobilesdk.publisher.bridge;

import android.webkit.JavascriptInterface;

public interface BridgeInterface {
    @JavascriptInterface
    PropertyFactory getPropertyFactory();
}
