/*
 * Waits about a second off the UI thread, then posts InlineBannerAddTask to the UI thread.
 */
package com.garvevo.mobilesdk.publisher.adapter.vdopia;

import com.garvevo.mobilesdk.async.SafeRunnable;

class InlineBannerLoadTask extends SafeRunnable
{

    final InlineVdopiaAd owner;

    InlineBannerLoadTask(InlineVdopiaAd owner)
    {
        this.owner = owner;
    }

    @Override
    public void execute()
    {
        try
        {
            // Runs on the thread that reloadBannerView starts, so the UI isn't blocked; an
            // interrupt only cuts the wait short.
            Thread.sleep(1000L);
        }
        catch (InterruptedException e) { }
        InlineVdopiaAd.logger.debug("trying to load VDO banner.");
        owner.activity.runOnUiThread(new InlineBannerAddTask(this));
    }
}
