/*
 * Rebuilds the owner's overlay layout from the ad view's default layout-param width and height,
 * keeping only the placement type of the given request, so running it sizes the overlay to the
 * default.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.publisher.view.AdLayoutRequest;

class DefaultSizeRunnable implements Runnable {

    final AdController owner;
    final AdLayoutRequest     request;

    DefaultSizeRunnable(AdController owner, AdLayoutRequest request) {
        this.owner  = owner;
        this.request = request;
    }

    public void run() {
        // Mirrors the current-size path except for the source of width and height; the last two
        // arguments are always zero.
        AdLayoutRequest layout = new AdLayoutRequest(request.getPlacementType(),
                                    owner.adView.getDefaultLayoutParams().width,
                                    owner.adView.getDefaultLayoutParams().height,
                                    0,
                                    0);

        owner.applyOverlayLayout(layout);
    }
}
