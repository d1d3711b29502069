package com.garvevo.mobilesdk.publisher.millennial.view;

import com.millennialmedia.android.MMAdView;

/**
 * Holds the inline view that created it during that view's field initialisation.
 */
class MillennialListener implements MMAdView.MMAdListener {

    final MillennialInlineView owner;

    MillennialListener(MillennialInlineView view) {
        owner = view;
    }
}
