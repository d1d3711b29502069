/*
 * Receives the dismiss signal that InterstitialView registers after display and forwards it to
 * that view's callback as onAdClosed with a null view.
 */
package com.garvevo.mobilesdk.publisher.greystripe;

import com.garvevo.mobilesdk.publisher.mediation.ActivityDismissListener;

class DismissListener
    implements ActivityDismissListener
{

    final InterstitialView owner;

    @Override
    public void onActivityDismissed()
    {
        InterstitialView.LOG.debug("Notifying interstitial dismiss.");
        owner.adViewCallback.onAdClosed(null);
    }

    DismissListener(InterstitialView owner)
    {
        this.owner = owner;
    }
}
