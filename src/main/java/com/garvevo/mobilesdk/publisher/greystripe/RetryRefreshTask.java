/*
 * Runs in the background after GreystripeInlineView.loadContent. It waits for the banner listener
 * to set adLoaded and refreshes the banner again while that has not happened. If no ad arrives
 * after the retries, it sets failed and calls the listener's failure method itself, so the
 * callback gets onAdFailed.
 */
package com.garvevo.mobilesdk.publisher.greystripe;

import com.garvevo.mobilesdk.async.SafeAsyncTask;

class RetryRefreshTask extends SafeAsyncTask<Void, Void>
{

    final GreystripeInlineView owner;

    @Override
    protected Void doInBackground(Void... params)
    {
        int retries = 0;
        try
        {
            // Worst case is one initial wait plus 3 retry waits of 3333 ms each, about 13.3
            // seconds, with 3 extra refreshes.
            Thread.sleep(3333L);
            // Refresh the banner a few times until a result arrives.
            while(retries < 3 && !owner.adLoaded)
            {
                retries++;
                GreystripeInlineView.LOG.debug("Retry: " + retries);
                owner.bannerView.refresh();
                Thread.sleep(3333L);
            }
            if(!owner.adLoaded)
            {
                GreystripeInlineView.LOG.debug("Did not receive result. Notifying failure.");
                owner.failed = true;
                owner.bannerListener.onFailedToReceiveAd(owner.bannerView);
            } else
            {
                GreystripeInlineView.LOG.debug("Received result at retry " + retries + ".");
            }
        }
        catch(InterruptedException e)
        {
            GreystripeInlineView.LOG.error("Sleep interrupted. ", e);
        }
        return null;
    }

    RetryRefreshTask(GreystripeInlineView owner)
    {
        this.owner = owner;
    }
}
