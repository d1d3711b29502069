package com.garvevo.mobilesdk.publisher.view.webad;

import com.garvevo.mobilesdk.publisher.bridge.content.ViewHandle;

/**
 * Holds the AdWebView2 controller and declares no members of its own.
 */
class ControllerCallbackAdapter implements ViewHandle {

    final AdWebView2 controller;

    ControllerCallbackAdapter(AdWebView2 controller) {
        this.controller = controller;
    }
}
