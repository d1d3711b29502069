/*
 * Posted to the UI thread by the InlineVdopiaAd constructor, it creates the shared kernel if
 * needed and registers the ad's listener with it.
 */
package com.garvevo.mobilesdk.publisher.adapter.vdopia;

import android.app.Activity;

import com.garvevo.mobilesdk.async.SafeRunnable;
import com.garvevo.mobilesdk.publisher.config.AdConfig;

class InlineInitTask extends SafeRunnable
{

    final Activity activity;
    final AdConfig config;
    final InlineVdopiaAd owner;

    InlineInitTask(InlineVdopiaAd owner, Activity activity, AdConfig config)
    {
        this.owner = owner;
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void execute()
    {
        // If a kernel already exists, these settings are ignored.
        VdopiaKernel.initialize(activity, config.getVdopiaSettings());
        VdopiaKernel.getInstance().addEventListener(owner.eventListener);
    }
}
