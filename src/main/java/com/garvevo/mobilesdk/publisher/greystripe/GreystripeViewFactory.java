/*
 * Builds the Greystripe controller for an ad. It checks that the ad configuration carries a
 * Greystripe config with an application id, initializes the Greystripe SDK with that id, and then
 * picks InterstitialView or GreystripeInlineView by placement type, passing the monitor manager's
 * network monitor. Every failure becomes a BuilderException. The outer catch rethrows whatever is
 * thrown, unchecked, through sneakyThrow, so buildAd needs no throws clause.
 */
package com.garvevo.mobilesdk.publisher.greystripe;

import android.app.Activity;
import android.content.Context;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.publisher.bridge.content.ViewRect;
import com.garvevo.mobilesdk.publisher.builder.BuilderException;
import com.garvevo.mobilesdk.publisher.builder.BuilderRegistry;
import com.garvevo.mobilesdk.publisher.builder.ReusableAdBuilder;
import com.garvevo.mobilesdk.publisher.config.GreystripeConfig;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;
import com.greystripe.android.sdk.GSSDK;

public class GreystripeViewFactory
    extends ReusableAdBuilder
{

    public GreystripeViewFactory(BuilderRegistry registry)
    {
        super(registry);
    }

    @Override
    public AdViewController buildAd(Context context, AdResponse adResponse, AdConfig adConfig, MonitorManager monitorManager, ViewRect viewRect)
    {
        try
        {
            GreystripeConfig greystripeConfig = adConfig.getGreystripeConfig();
            if(greystripeConfig == null)
            {
                throw new BuilderException("There is no Greystripe Configuration available.");
            }
            if(greystripeConfig.getApplicationId() == null)
            {
                throw new BuilderException("There is no application id defined for the Greystripe ads.");
            }
            // Initialization runs before the placement switch, so it happens even when the
            // placement type is then rejected.
            GSSDK.initialize(context, greystripeConfig.getApplicationId());
            AdViewController controller;
            try
            {
                switch(adConfig.getPlacementType())
                {
                case INTERSTITIAL:
                    // The context is cast to Activity; a non-Activity context raises
                    // ClassCastException, which the catch below wraps.
                    controller = new InterstitialView((Activity)context, adConfig, adResponse, monitorManager.getNetworkMonitor());
                    break;

                case INLINE:
                    controller = new GreystripeInlineView((Activity)context, adConfig, adResponse, monitorManager.getNetworkMonitor());
                    break;

                default:
                    throw new BuilderException("Cannot create Greystripe view for the given configuration.");
                }
            }
            catch(Exception e)
            {
                // Everything thrown in the switch, including the BuilderException from the default
                // case, is wrapped again in a new BuilderException.
                throw new BuilderException(e);
            }
            return controller;
        }
        catch(Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
    {
        // The cast to T is erased, so the throwable leaves unchanged and unchecked; the declared
        // RuntimeException return is never produced and only lets callers write throw
        // sneakyThrow(...).
        throw (T)throwable;
    }

}
