/*
 * Posted to the UI thread by the InterstitialVdopiaAd constructor, it creates the shared kernel if
 * needed and registers the interstitial's listener, so events for its ad object reach it.
 */
package com.garvevo.mobilesdk.publisher.adapter.vdopia;

import android.app.Activity;

import com.garvevo.mobilesdk.async.SafeRunnable;
import com.garvevo.mobilesdk.publisher.config.AdConfig;

class InterstitialInitTask extends SafeRunnable
{

    final Activity activity;
    final AdConfig config;
    final InterstitialVdopiaAd owner;

    InterstitialInitTask(InterstitialVdopiaAd owner, Activity activity, AdConfig config)
    {
        this.owner = owner;
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void execute()
    {
        VdopiaKernel.initialize(activity, config.getVdopiaSettings());
        VdopiaKernel.getInstance().addEventListener(owner.eventListener);
    }
}
