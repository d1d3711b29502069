/*
 * Builds the Vdopia controller for an ad response: an InlineVdopiaAd for inline placements or an
 * InterstitialVdopiaAd for interstitials. Each needs Vdopia settings in the config and an Activity
 * as context.
 */
package com.garvevo.mobilesdk.publisher.adapter.vdopia;

import android.app.Activity;
import android.content.Context;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.builder.BuilderException;
import com.garvevo.mobilesdk.publisher.builder.BuilderRegistry;
import com.garvevo.mobilesdk.publisher.builder.ReusableAdBuilder;
import com.garvevo.mobilesdk.publisher.bridge.content.ViewRect;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;

public class VdopiaAdFactory extends ReusableAdBuilder
{

    private static final Logger logger = Logger.forClass(VdopiaAdFactory.class);

    public VdopiaAdFactory(BuilderRegistry registry)
    {
        super(registry);
    }

    @Override
    public AdViewController buildAd(Context context, AdResponse adResponse, AdConfig adConfig, MonitorManager monitorManager, ViewRect viewRect)
            throws BuilderException
    {
        // Stays null only if construction throws, and then nothing is returned.
        AdViewController controller = null;
        // Checked first, since both ads and the kernel read these settings.
        if (adConfig.getVdopiaSettings() == null)
        {
            logger.error("Can't create Vdopia Ad: there is no configuration for Vdopia Ads.");
            throw new BuilderException("There is no Vdopia Configuration available.");
        }
        try
        {
            switch (adConfig.getPlacementType())
            {
                case INLINE:
                    // The cast fails with ClassCastException for a non-Activity context, which the
                    // catch below turns into a BuilderException.
                    controller = new InlineVdopiaAd((Activity) context, adConfig, adResponse,
                            monitorManager.getNetworkMonitor());
                    break;
                case INTERSTITIAL:
                    controller = new InterstitialVdopiaAd((Activity) context, adConfig, adResponse,
                            monitorManager.getNetworkMonitor());
                    break;
                // Any other placement type is refused.
                default:
                    throw new BuilderException("Cannot create Vdopia view for the given configuration.");
            }
        }
        catch (Exception e)
        {
            // Every failure leaves as a BuilderException; the default case's own BuilderException
            // is caught too and comes out wrapped inside another.
            throw new BuilderException(e);
        }
        return controller;
    }

}
