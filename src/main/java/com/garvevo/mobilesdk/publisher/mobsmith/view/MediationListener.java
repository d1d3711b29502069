package com.garvevo.mobilesdk.publisher.mobsmith.view;

import com.mobsmith.sdk.MBSAdViewListener;

/**
 * Holds the wrapper that created it. It is handed to MBSAdView when that view is created.
 */
class MediationListener implements MBSAdViewListener {

    final MediationAdView owner;

    MediationListener(MediationAdView mediationAdView) {
        owner = mediationAdView;
    }
}
