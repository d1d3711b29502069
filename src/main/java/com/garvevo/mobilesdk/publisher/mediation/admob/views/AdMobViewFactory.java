/*
 * Turns an AdConfig with AdMob settings into an AdMob-backed view controller. It checks that an
 * AdMobConfig and its ad-unit id exist, then builds a banner for inline placements or an
 * interstitial for interstitial ones. Every failure surfaces as a BuilderException.
 */
package com.garvevo.mobilesdk.publisher.mediation.admob.views;

import android.app.Activity;
import android.content.Context;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.bridge.content.ViewRect;
import com.garvevo.mobilesdk.publisher.builder.BuilderException;
import com.garvevo.mobilesdk.publisher.builder.BuilderRegistry;
import com.garvevo.mobilesdk.publisher.builder.ReusableAdBuilder;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.mediation.admob.AdMobConfig;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;

public class AdMobViewFactory extends ReusableAdBuilder {

	private static final Logger LOG = Logger.forClass(AdMobViewFactory.class);

	public AdMobViewFactory(final BuilderRegistry registry) {
		super(registry);
	}

	@Override
	public AdViewController buildAd(final Context context, final AdResponse responseBody, final AdConfig request,
			final MonitorManager monitorManager, final ViewRect viewRect) throws BuilderException {
		// The null check must come first, since the ad-unit check below dereferences this config.
		final AdMobConfig adMobConfig = request.getAdMobConfig();
		if (adMobConfig == null) {
			LOG.error("Can't create Admob Ad: There is no Admob Configuration available.");
			throw new BuilderException("There is no Admob Configuration available.");
		}
		if (adMobConfig.getAdUnitId() == null) {
			LOG.error("Can't create Admob Ad: There is no ad-unit-id defined for Admob ads.");
			throw new BuilderException("There is no ad-unit-id defined for Admob ads.");
		}
		try {
			AdViewController controller;
			// The context is cast to Activity, so a non-Activity context throws
			// ClassCastException, which the catch below wraps. The default case's BuilderException
			// is also caught there and becomes the cause of a new one.
			switch (request.getPlacementType()) {
				case INLINE:
					// Both views take the monitor's NetworkMonitor to create their
					// MediationReporter.
					controller = new BannerAdView((Activity) context, request, responseBody, monitorManager.getNetworkMonitor());
					break;
				case INTERSTITIAL:
					controller = new InterstitialAdView((Activity) context, request, responseBody, monitorManager.getNetworkMonitor());
					break;
				default:
					throw new BuilderException("Cannot create Admob view for the given configuration.");
			}
			return controller;
		} catch (final Exception cause) {
			throw new BuilderException(cause);
		}

	}

}
