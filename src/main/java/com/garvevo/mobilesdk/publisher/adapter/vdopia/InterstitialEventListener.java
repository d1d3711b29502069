package com.garvevo.mobilesdk.publisher.adapter.vdopia;

import com.vdopia.client.android.VDO;

/**
 * Defines no handlers of its own. It is the key this interstitial registers with the kernel.
 */
class InterstitialEventListener
implements VDO.AdEventListener
{

    final InterstitialVdopiaAd owner;

    InterstitialEventListener(InterstitialVdopiaAd owner)
    {
        this.owner = owner;
    }
}
