package com.garvevo.mobilesdk.publisher.view.webad;

import com.garvevo.mobilesdk.publisher.view.ViewListener;

/**
 * Holds the AdWebView2 controller and declares no members of its own.
 */
class ControllerViewListener implements ViewListener {

    final AdWebView2 controller;

    ControllerViewListener(AdWebView2 controller) {
        this.controller = controller;
    }
}
