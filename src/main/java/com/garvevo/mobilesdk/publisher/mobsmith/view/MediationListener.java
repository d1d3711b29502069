package com.garvevo.mobilesdk.publisher.mobsmith.view;

import com.mobsmith.sdk.MBSAdView;
import com.mobsmith.sdk.MBSAdViewListener;

/**
 * Holds the wrapper that created it. It is handed to MBSAdView when that view is created, and reports
 * each answer to a request to the tracker and the controller.
 */
class MediationListener implements MBSAdViewListener {

    final MediationAdView owner;

    MediationListener(MediationAdView mediationAdView) {
        owner = mediationAdView;
    }

    /**
     * Every ad is an impression; the first one after a request is handed to the controller, as the
     * view is then pending display.
     */
    @Override
    public void onReceiveAd(MBSAdView adView) {
        owner.tracker.reportImpression(owner.getContext(), owner.config, owner.getAd().getDeliveryId());
        if (!owner.pending) {
            owner.pending = true;
            owner.callback.onAdReady(owner);
            owner.tracker.reportView(owner.getContext(), owner.config, owner.getAd().getDeliveryId());
        }
    }

    @Override
    public void onFailedToReceiveAd(MBSAdView adView) {
        owner.reportFailure();
    }
}
