/*
 * Builds a Millennial ad wrapper for a response. buildAd first checks that the config has a
 * Millennial config with an APID and an ad type, throwing BuilderException for the first one
 * missing. It then picks the inline or interstitial wrapper by placement type. Nothing is
 * requested here; the wrapper loads later through loadContent.
 */
package com.garvevo.mobilesdk.publisher.millennial.view;

import android.app.Activity;
import android.content.Context;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.bridge.content.ViewRect;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.builder.BuilderException;
import com.garvevo.mobilesdk.publisher.builder.BuilderRegistry;
import com.garvevo.mobilesdk.publisher.builder.ReusableAdBuilder;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.millennial.MillennialConfig;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;

/**
 * Builds mediated ads for the Millennial SDK.
 */
public class MillennialAdFactory extends ReusableAdBuilder {

    private static final Logger log = Logger.forClass(MillennialAdFactory.class);

    /**
     * Constructs the ad builder
     *
     * @param registry the registry
     */
    public MillennialAdFactory(BuilderRegistry registry) {
        super(registry);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AdViewController buildAd(Context context, AdResponse ad, AdConfig config, MonitorManager monitors,
            ViewRect viewRect) throws BuilderException {

        MillennialConfig millennialConfig = config.getMillennialConfig();

        // The Millennial config is checked first because the two checks below dereference it.
        // These checks sit outside the try, so their BuilderExceptions reach the caller unwrapped.
        if (millennialConfig == null) {
            log.error("Can't create Millenial Ad: there is no configuration for Millenial Ads.");
            throw new BuilderException("There is no Millenial Configuration available.");
        }

        if (millennialConfig.getApid() == null) {
            log.error("Can't create Millenial Ad: There is no APID provided for the " +
                      "Millenial ad configuration.");
            throw new BuilderException("There is no APID provided for the Millenial ad configuration.");
        }

        if (millennialConfig.getAdType() == null) {
            log.error("Can't create Millenial Ad: There is no AdType provided for the " +
                      "Millenial ad configuration.");
            throw new BuilderException("There is no AdType provided for the Millenial ad configuration.");
        }

        try {
            AdViewController adView = null;
            // The default's BuilderException is thrown inside the try, so the catch below wraps it
            // in a second BuilderException. A null placement type also throws there and is wrapped
            // the same way.
            switch (config.getPlacementType()) {

                case INLINE:
                    // The context must be an Activity, since the wrapper posts its load with
                    // runOnUiThread; any other Context throws ClassCastException, which the catch
                    // wraps.
                    adView = new MillennialInlineView((Activity) context, config, ad, monitors.getNetworkMonitor());
                    break;

                case INTERSTITIAL:
                    adView = new MillennialInterstitialView((Activity) context, config, ad, monitors.getNetworkMonitor());
                    break;

                default:
                    throw new BuilderException("Cannot create Millenial view for the given configuration.");
            }

            return adView;
        } catch (Exception e) {
            // Any constructor failure reaches the caller as a BuilderException, with the original
            // exception as its cause.
            throw new BuilderException(e);
        }
    }
}
