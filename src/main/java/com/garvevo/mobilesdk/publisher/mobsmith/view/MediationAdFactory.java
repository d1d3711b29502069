/*
 * Builds the Mobsmith-backed mediation view for inline placements only. buildAd checks that a
 * mediation config exists and that the placement is inline, throwing BuilderException otherwise,
 * then constructs a MediationAdView. Any exception from that constructor is wrapped in
 * BuilderException.
 */
package com.garvevo.mobilesdk.publisher.mobsmith.view;

import android.app.Activity;
import android.content.Context;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.bridge.content.ViewRect;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.builder.BuilderException;
import com.garvevo.mobilesdk.publisher.builder.BuilderRegistry;
import com.garvevo.mobilesdk.publisher.builder.ReusableAdBuilder;
import com.garvevo.mobilesdk.publisher.display.PlacementType;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;

/**
 * Builds mediated ads for the Rubicon SDK.
 */
public class MediationAdFactory extends ReusableAdBuilder {

    private static final Logger log = Logger.forClass(MediationAdFactory.class);

    /**
     * Constructs the ad builder
     *
     * @param registry the registry
     */
    public MediationAdFactory(BuilderRegistry registry) {
        super(registry);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AdViewController buildAd(Context context, AdResponse ad, AdConfig config, MonitorManager monitors,
            ViewRect viewRect) throws BuilderException {

        if (config.getMediationConfig() == null) {
            log.error("Can't create Rubicon Ad: there is no configuration for Rubicon Ads.");
            throw new BuilderException("There is no Rubicon Configuration available.");
        }

        // Every non-inline placement, interstitial included, is rejected here, outside the try, so
        // this BuilderException reaches the caller unwrapped.
        if (!config.getPlacementType().equals(PlacementType.INLINE)) {
            throw new BuilderException("The Rubicon SDK does not provide support for interstitial ads.");
        }

        try {

            // The cast fails for a non-Activity context and is wrapped below. The new view creates
            // no SDK view yet; that happens when loadContent runs CreateAndRequestTask.
            return new MediationAdView((Activity) context, config, ad, monitors.getNetworkMonitor());

        } catch (Exception e) {
            throw new BuilderException(e);
        }
    }
}
