package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.publisher.view.LayoutSpec;

class DefaultSizeRunnable implements Runnable {

    final AdController owner;
    final LayoutSpec     adView;

    DefaultSizeRunnable(AdController owner, LayoutSpec adView) {
        this.owner  = owner;
        this.adView = adView;
    }

    /**
     * Keeps the mode from the given spec but takes width and height from the owner view's default
     * layout params; both offsets are zero.
     */
    public void run() {
        LayoutSpec layout = new LayoutSpec(adView.getMode(),
                                    owner.adView.getDefaultLayoutParams().width,
                                    owner.adView.getDefaultLayoutParams().height,
                                    0,
                                    0);

        owner.applyOverlayLayout(layout);
    }
}
