/*
 * Handles a click on the close button: removes the clicked view from the controller's parent,
 * hides the content host and reports onAdClosed.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import android.view.View;
import android.view.ViewGroup;

class CloseButtonClickListener implements View.OnClickListener {

    final RichMediaWebView controller;

    CloseButtonClickListener(RichMediaWebView controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        try {
            // Any failure, such as a missing parent or a null callback, is logged and skips the
            // remaining steps, including onAdClosed.
            ViewGroup parent = (ViewGroup) controller.getParent();
            parent.removeView(v);
            controller.contentHost.hide();
            controller.adViewCallback.onAdClosed(controller);
        } catch (Exception e) {
            RichMediaWebView.log.error("Failed to remove close button.", e);
        }
    }
}
