package com.garvevo.mobilesdk.publisher.adapter.vdopia;

import com.garvevo.mobilesdk.async.SafeRunnable;
import com.vdopia.client.android.VDOBannerView;

class InlineBannerCreateTask extends SafeRunnable
{

    final InlineVdopiaAd owner;

    InlineBannerCreateTask(InlineVdopiaAd owner)
    {
        this.owner = owner;
    }

    @Override
    public void execute()
    {
        if (owner.getParent() == null)
        {
            owner.adViewCallback.onAdHidden(owner);
        }
        // A new banner view is built on every call, so each loadContent replaces the previous
        // banner.
        owner.bannerView = new VDOBannerView(owner.activity, "320X48", 0);
        owner.reloadBannerView();
    }
}
