package com.garvevo.mobilesdk.publisher.adapter.vdopia;

import com.vdopia.client.android.VDO;

/**
 * Defines no handlers of its own. It is the key the inline ad registers with the kernel and later
 * removes.
 */
class InlineEventListener
implements VDO.AdEventListener
{

    final InlineVdopiaAd owner;

    InlineEventListener(InlineVdopiaAd owner)
    {
        this.owner = owner;
    }
}
