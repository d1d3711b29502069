/*
 * Builds ad-event URLs for one mediation partner and hands them to an OfflineEventTracker that
 * each instance creates from the given NetworkMonitor. Each public report method supplies the
 * event name, and the runtime AdConfig subtype selects the URL shape. Any exception from building
 * or tracking is logged and not rethrown to the caller.
 */
package com.garvevo.mobilesdk.publisher.mediation;

import android.content.Context;

import com.garvevo.mobilesdk.events.NetworkMonitor;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.config.AdRequestConfig;
import com.garvevo.mobilesdk.publisher.config.ContentAdRequest;
import com.garvevo.mobilesdk.publisher.tracking.OfflineEventTracker;

import java.text.MessageFormat;

/**
 * Sends mediation event reports through the offline event tracker.
 */
public class MediationReporter {

	private static final Logger LOG = Logger.forClass(MediationReporter.class);

	private OfflineEventTracker tracker;

	/**
	 * Appended unchanged to every URL as the mediationPartnerId parameter.
	 */
	private String mediationPartnerId;

	public MediationReporter(NetworkMonitor networkMonitor, final String mediationPartnerId) {
		tracker = new OfflineEventTracker(networkMonitor);
		this.mediationPartnerId = mediationPartnerId;
	}

	/**
	 * For AdRequestConfig the network is written as networkId.subnetworkId. For example, network
	 * 12, subnetwork 3 and port 8080 give a host part of domain:8080 and the query network=12.3,
	 * while port 0 leaves the bare domain.
	 */
	private String buildEventUrl(final AdRequestConfig adRequestConfig, final String deliveryId, final String event) {

		String portNumber = "";

		// A port below 1 is left out. Passing the port and the network ids as Strings keeps
		// MessageFormat from applying number grouping, so 8080 stays "8080" rather than "8,080".
		if (adRequestConfig.getPort() >= 1) {
			portNumber = ":" + adRequestConfig.getPort();
		}

		final Object[] args = { adRequestConfig.getProtocol(), adRequestConfig.getDomain(), portNumber, String.valueOf(adRequestConfig.getNetworkId()),
				String.valueOf(adRequestConfig.getSubnetworkId()), adRequestConfig.getAlias(), deliveryId, event, mediationPartnerId };
		// The template has no single quotes, which MessageFormat would treat as escapes, so each
		// placeholder is replaced by its argument's text.
		return MessageFormat.format("{0}://{1}{2}/adevent?network={3}.{4}&alias={5}&deliveryID={6}&event={7}&mediationPartnerId={8}", args);
	}

	/**
	 * For ContentAdRequest the alias goes in the mpid parameter and no network ids are sent; the
	 * port rule matches the AdRequestConfig overload.
	 */
	private String buildEventUrl(final ContentAdRequest contentAdRequest, final String deliveryId, final String event) {

		String portNumber = "";

		if (contentAdRequest.getPort() >= 1) {
			portNumber = ":" + contentAdRequest.getPort();
		}

		final Object[] args = { contentAdRequest.getProtocol(), contentAdRequest.getDomain(), portNumber, contentAdRequest.getAlias(), deliveryId, event,
				mediationPartnerId };
		return MessageFormat.format("{0}://{1}{2}/adevent?mpid={3}&deliveryID={4}&event={5}&mediationPartnerId={6}", args);
	}

	/**
	 * Chooses the overload by runtime type. A null request fails at getClass with
	 * NullPointerException and an unknown subtype with IllegalArgumentException; the report
	 * methods catch and log both.
	 */
	private String buildEventUrl(final AdConfig request, final String deliveryId, final String event) {
		String url;
		if (request instanceof AdRequestConfig) {
			url = buildEventUrl((AdRequestConfig) request, deliveryId, event);
		} else if (request instanceof ContentAdRequest) {
			url = buildEventUrl((ContentAdRequest) request, deliveryId, event);
		} else {
			throw new IllegalArgumentException(request.getClass().getSimpleName() + " is not supported by MediationReporter.");
		}
		return url;
	}

	/**
	 * Reports the impression event; reportView and reportError differ only in the event name and
	 * log text.
	 */
	public void reportImpression(final Context context, final AdConfig adRequestConfig, final String deliveryId) {
		try {
			LOG.debug("Reporting impression for mediation partner: " + mediationPartnerId);
			tracker.track(context, buildEventUrl(adRequestConfig, deliveryId, "impression"));
		} catch (final Exception e) {
			LOG.error("Failed to report impression.", e);
		}
	}

	public void reportView(final Context context, final AdConfig adRequestConfig, final String deliveryId) {
		try {
			LOG.debug("Reporting view for mediation partner: " + mediationPartnerId);
			tracker.track(context, buildEventUrl(adRequestConfig, deliveryId, "view"));
		} catch (final Exception e) {
			LOG.error("Failed to report view.", e);
		}
	}

	public void reportError(final Context context, final AdConfig adRequestConfig, final String deliveryId) {
		try {
			LOG.debug("Reporting error for mediation partner: " + mediationPartnerId);
			tracker.track(context, buildEventUrl(adRequestConfig, deliveryId, "error"));
		} catch (final Exception e) {
			LOG.error("Failed to report error.", e);
		}
	}

}
