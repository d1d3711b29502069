package com.garvevo.mobilesdk.publisher.greystripe;

import com.greystripe.android.sdk.BannerListener;

/**
 * Banner callbacks for one inline view. RetryRefreshTask also calls it directly to signal a
 * timeout.
 */
class BannerEventListener
    implements BannerListener
{

    final GreystripeInlineView owner;

    BannerEventListener(GreystripeInlineView greystripeinlineview)
    {
        owner = greystripeinlineview;
    }
}
