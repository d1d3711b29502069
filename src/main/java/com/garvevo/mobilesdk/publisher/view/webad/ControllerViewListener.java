package com.garvevo.mobilesdk.publisher.view.webad;

import com.garvevo.mobilesdk.publisher.view.ViewListener;

/**
 * Holds the RichMediaWebView controller and declares no members of its own.
 */
class ControllerViewListener implements ViewListener {

    final RichMediaWebView controller;

    ControllerViewListener(RichMediaWebView controller) {
        this.controller = controller;
    }
}
