/*
 * Chooses the URL builder by config type: AdRequestConfig gets the path-style ad URL,
 * ContentAdRequest the query-style call URL. Each helper constructs its builder, which gathers the
 * built-in parameters at once, checks isValid, and only then calls build. An invalid config
 * therefore raises UrlBuildException instead of producing a URL.
 */
package com.garvevo.mobilesdk.publisher.url;

import com.garvevo.mobilesdk.commons.device.AdContext;
import com.garvevo.mobilesdk.events.LocationMonitor;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.config.AdRequestConfig;
import com.garvevo.mobilesdk.publisher.config.ContentAdRequest;

public class UrlBuilder {

	public UrlBuilder() {
	}

	public String build(AdConfig adConfig, AdContext adContext, String flashVersion, String deliveryId, LocationMonitor locationMonitor)
			throws UrlBuildException {
		
		String adUrl;
		
		if(adConfig instanceof AdRequestConfig) {
			adUrl = buildAdUrl((AdRequestConfig) adConfig, adContext, flashVersion, deliveryId, locationMonitor);
		} else if(adConfig instanceof ContentAdRequest) {
			adUrl = buildCallUrl((ContentAdRequest) adConfig, adContext, flashVersion, deliveryId, locationMonitor);
		} else {
			// Any other AdConfig type is rejected with an unchecked IllegalArgumentException
			// rather than UrlBuildException.
			throw new IllegalArgumentException("Unsupported configuration type: " + adConfig.getClass().getSimpleName());
		}

		return adUrl;
	}

	private String buildAdUrl(AdRequestConfig adConfig, AdContext adContext, String flashVersion,
			String deliveryId, LocationMonitor locationMonitor) throws UrlBuildException {
		
		AdUrlBuilder urlBuilder = new AdUrlBuilder(adConfig, adContext, flashVersion, deliveryId, locationMonitor);
		// Validity is checked after construction because the builder records missing settings
		// instead of throwing.
		if (!urlBuilder.isValid())
			throw new UrlBuildException("Invalid URL.");
		
		return urlBuilder.build();
	}

	private String buildCallUrl(ContentAdRequest adConfig, AdContext adContext, String flashVersion,
			String deliveryId, LocationMonitor locationMonitor) throws UrlBuildException {
		
		CallUrlBuilder urlBuilder = new CallUrlBuilder(adConfig, adContext, flashVersion, deliveryId, locationMonitor);
		// Same check as for the ad URL: build runs only on a builder with no missing required
		// setting.
		if (!urlBuilder.isValid())
			throw new UrlBuildException("Invalid URL.");

		return urlBuilder.build();
	}
}
