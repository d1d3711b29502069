package com.garvevo.mobilesdk.publisher.view.webad;

import com.garvevo.mobilesdk.publisher.bridge.content.ViewHandle;

/**
 * Holds the RichMediaWebView controller and declares no members of its own.
 */
class ControllerCallbackAdapter implements ViewHandle {

    final RichMediaWebView controller;

    ControllerCallbackAdapter(RichMediaWebView controller) {
        this.controller = controller;
    }
}
