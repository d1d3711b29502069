package com.garvevo.mobilesdk.publisher.millennial.view;

import com.millennialmedia.android.MMAdView;

/**
 * Holds the interstitial wrapper that created it during that wrapper's field initialisation.
 */
class InterstitialListener implements MMAdView.MMAdListener {

    final MillennialInterstitialView owner;

    InterstitialListener(MillennialInterstitialView view) {
        owner = view;
    }
}
