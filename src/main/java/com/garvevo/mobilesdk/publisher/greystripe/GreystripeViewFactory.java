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

/**
 * Builds Greystripe controllers. The context must be an Activity for either ad type, or the cast
 * fails and becomes a BuilderException.
 */
public class GreystripeViewFactory
    extends ReusableAdBuilder
{

    public GreystripeViewFactory(BuilderRegistry builderregistry)
    {
        super(builderregistry);
    }

    @Override
    public AdViewController buildAd(Context context, AdResponse adresponse, AdConfig adconfig, MonitorManager monitormanager, ViewRect contentinfo)
    {
        try
        {
            GreystripeConfig greystripeconfig = adconfig.getGreystripeConfig();
            // The config and application id are checked first because initialize needs the id.
            if(greystripeconfig == null)
            {
                throw new BuilderException("There is no Greystripe Configuration available.");
            }
            if(greystripeconfig.getApplicationId() == null)
            {
                throw new BuilderException("There is no application id defined for the Greystripe ads.");
            }
            // Runs on every build, before any view is constructed.
            GSSDK.initialize(context, greystripeconfig.getApplicationId());
            AdViewController adviewcontroller;
            try
            {
                // A null ad type makes the switch throw NullPointerException, which is wrapped
                // below.
                switch(adconfig.getPlacementType())
                {
                case INTERSTITIAL:
                    adviewcontroller = new InterstitialView((Activity)context, adconfig, adresponse, monitormanager.getNetworkMonitor());
                    break;

                case INLINE:
                    adviewcontroller = new GreystripeInlineView((Activity)context, adconfig, adresponse, monitormanager.getNetworkMonitor());
                    break;

                default:
                    throw new BuilderException("Cannot create Greystripe view for the given configuration.");
                }
            }
            catch(Exception exception)
            {
                throw new BuilderException(exception);
            }
            return adviewcontroller;
        }
        catch(Throwable throwable)
        {
            // The throw only satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
    {
        // T is inferred as RuntimeException here, so the cast is unchecked and the original
        // throwable passes through unchanged.
        throw (T)throwable;
    }

}
