/*
 * Last UI-thread step of an inline banner load: it puts the owner's banner view into the owner
 * layout, sized to fill it.
 */
package com.garvevo.mobilesdk.publisher.adapter.vdopia;

import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.garvevo.mobilesdk.async.SafeRunnable;

class InlineBannerAddTask extends SafeRunnable
{

    final InlineBannerLoadTask loadTask;

    InlineBannerAddTask(InlineBannerLoadTask loadTask)
    {
        this.loadTask = loadTask;
    }

    @Override
    public void execute()
    {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Reads bannerView when it runs, so it adds whichever view is current at that moment.
        loadTask.owner.addView(loadTask.owner.bannerView, layoutParams);
    }
}
