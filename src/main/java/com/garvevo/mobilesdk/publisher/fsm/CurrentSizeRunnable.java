package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.publisher.view.LayoutSpec;

class CurrentSizeRunnable implements Runnable {

    final AdController owner;
    final LayoutSpec     adView;

    CurrentSizeRunnable(AdController owner, LayoutSpec adView) {
        this.owner  = owner;
        this.adView = adView;
    }

    /**
     * Keeps the mode from the given spec but takes width and height from the owner view's current
     * layout params; both offsets are zero.
     */
    public void run() {
        LayoutSpec layout = new LayoutSpec(adView.getMode(),
                                    owner.adView.getCurrentLayoutParams().width,
                                    owner.adView.getCurrentLayoutParams().height,
                                    0,
                                    0);

        owner.applyOverlayLayout(layout);
    }
}
