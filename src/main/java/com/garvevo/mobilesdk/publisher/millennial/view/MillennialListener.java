package com.garvevo.mobilesdk.publisher.millennial.view;

import com.millennialmedia.android.MMAdView;

/**
 * Holds the inline view that created it during that view's field initialisation, and reports each
 * answer of the Millennial view to the tracker and the controller.
 */
class MillennialListener implements MMAdView.MMAdListener {

    final MillennialInlineView owner;

    MillennialListener(MillennialInlineView view) {
        owner = view;
    }

    /**
     * Every ad is an impression; only the first one is handed to the controller, as the view is
     * then pending display. A kept ad calls for an ad again in the same view.
     */
    @Override
    public void MMAdReturned(MMAdView adView) {
        owner.tracker.reportImpression(owner.getContext(), owner.config, owner.getAd().getDeliveryId());
        if (!owner.pending) {
            owner.pending = true;
            owner.callback.onAdReady(owner);
            owner.tracker.reportView(owner.getContext(), owner.config, owner.getAd().getDeliveryId());
        }
    }

    @Override
    public void MMAdFailed(MMAdView adView) {
        owner.tracker.reportError(owner.getContext(), owner.config, owner.getAd().getDeliveryId());
        owner.callback.onAdFailed(owner, new Exception("Failed to load Millennial ad."));
    }
}
