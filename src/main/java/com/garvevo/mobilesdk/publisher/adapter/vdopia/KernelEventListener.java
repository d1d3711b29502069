package com.garvevo.mobilesdk.publisher.adapter.vdopia;

import com.vdopia.client.android.VDO;

/**
 * The single listener handed to VDO.setListener. It hands each event on to the ad event listeners
 * registered with its kernel.
 */
class KernelEventListener
implements VDO.AdEventListener
{

    final VdopiaKernel owner;

    KernelEventListener(VdopiaKernel owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAdReceived(Object ad)
    {
        for (VDO.AdEventListener listener : owner.eventListeners)
        {
            listener.onAdReceived(ad);
        }
    }

    @Override
    public void onAdFailed(Object ad)
    {
        for (VDO.AdEventListener listener : owner.eventListeners)
        {
            listener.onAdFailed(ad);
        }
    }
}
