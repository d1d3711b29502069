package com.garvevo.mobilesdk.publisher.adapter.vdopia;

import com.vdopia.client.android.VDO;

/**
 * The single listener handed to VDO.setListener. It defines no handlers here and only holds its
 * kernel.
 */
class KernelEventListener
implements VDO.AdEventListener
{

    final VdopiaKernel owner;

    KernelEventListener(VdopiaKernel owner)
    {
        this.owner = owner;
    }
}
