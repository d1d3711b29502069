/*
 * Runs on the UI thread to attach the inline view's own listener to itself and then call for an
 * ad.
 */
package com.garvevo.mobilesdk.publisher.millennial.view;

import com.garvevo.mobilesdk.async.SafeRunnable;

class MillennialInlineLoadTask extends SafeRunnable {

    final MillennialInlineView owner;

    MillennialInlineLoadTask(MillennialInlineView adview) {
        owner = adview;
    }

    @Override
    public void execute() {
        owner.setListener(owner.listener);
        owner.callForAd();
    }
}
