package com.garvevo.mobilesdk.publisher.adapter.vdopia;

import com.garvevo.mobilesdk.async.SafeRunnable;

/**
 * Runs on the UI thread. It adds whichever banner the owner currently holds, filling the layout
 * (MATCH_PARENT both ways).
 */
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
        android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(-1, -1);
        loadTask.owner.addView(loadTask.owner.bannerView, layoutParams);
    }
}
