/*
 * Mutable bean carrying one parsed ad response: the ad's type and markup, tracking and callback
 * URLs, caching and expiry data, mediation details and display options. Fields start at Java
 * defaults (false, 0, null), except extraUrls, which starts as an empty list, and converter. Every
 * setter stores its argument unchanged except setRefreshRate, which first passes the value through
 * RefreshRateConverter.
 */
package com.garvevo.mobilesdk.publisher.display.model;

import java.util.ArrayList;
import java.util.List;

import com.garvevo.mobilesdk.publisher.display.AnimationType;
import com.garvevo.mobilesdk.publisher.config.util.RefreshRateConverter;

/**
 * <p>
 * A bean holding the data of an ad response.
 * </p>
 * 
 */
public class AdResponse {

	private boolean offlineEnabled;
	/**
	 * May hold null, which is what AdType.fromValue returns for null or unrecognised text.
	 */
	private AdType adType;
	private String adSnippet;
	/**
	 * Boxed so it can be null; it holds the converted value from setRefreshRate, not the raw one.
	 */
	private Integer refreshRate;
	private AnimationType transition;
	private boolean cacheable;
	private long receivedTime;
	private String impressionUrl;
	private long id;
	private long cacheId;
	private long expirationTime;
	private String clickTrackingUrl;
	/**
	 * Starts empty and only grows through addExtraUrl; getExtraUrls hands out this same list.
	 */
	private List<String> extraUrls = new ArrayList<String>();
	private String callbackUrl;
	/**
	 * May hold null, which is what ResultType.fromValue returns for null or unrecognised text.
	 */
	private ResultType resultType;
	/**
	 * Each response has its own converter, and only setRefreshRate uses it.
	 */
	private RefreshRateConverter converter = new RefreshRateConverter();
	private int cacheSize;
	private ResponseAction action;
	private String manifestUrl;
	/**
	 * Compared by value through MediationPartner.equals, so an instance built by fromName matches
	 * the preset constant with the same name and flag.
	 */
	private MediationPartner mediationPartner;
	private String failedMediationProviders;
	private String deliveryId;
	/**
	 * Boxed, so null means the option was never set, which is distinct from false.
	 */
	private Boolean openInBrowser;
	private ViewIdList signals;
	private String debugValue;

	public ViewIdList getSignals() {
		return signals;
	}

	public void setSignals(ViewIdList signals) {
		this.signals = signals;
	}

	public ResponseAction getAction() {
		return action;
	}

	public void setAction(ResponseAction action) {
		this.action = action;
	}

	public String getDeliveryId() {
		return deliveryId;
	}

	public void setDeliveryId(String deliveryId) {
		this.deliveryId = deliveryId;
	}

	/**
	 * Get the ad's type
	 */
	public AdType getAdType() {
		return adType;
	}

	/**
	 * Set the ad's type
	 * 
	 * @param type
	 *            The ad's type as the enum value
	 */
	public void setAdType(AdType type) {
		adType = type;
	}

	/**
	 * Get the ad's snippet
	 */
	public String getAdSnippet() {
		return adSnippet;
	}

	/**
	 * Set the ad's snippet
	 * 
	 * @param adSnippet
	 *            The ad's snippet
	 */
	public void setAdSnippet(String adSnippet) {
		this.adSnippet = adSnippet;
	}

	/**
	 * Get the refresh rate
	 */
	public Integer getRefreshRate() {
		return refreshRate;
	}

	/**
	 * Set the refresh rate.
	 * 
	 * @param refreshRate
	 *            The refresh rate.
	 */
	public void setRefreshRate(Integer refreshRate) {
		// The caller's value is not kept as given; getRefreshRate later returns whatever
		// convertRefreshRate produced for it.
		this.refreshRate = converter.convertRefreshRate(refreshRate);
	}

	/**
	 * Get the transition animation
	 */
	public AnimationType getTransition() {
		return transition;
	}

	/**
	 * Set the transition animation
	 * 
	 * @param transition
	 *            The transition animation to use
	 */
	public void setTransition(AnimationType transition) {
		this.transition = transition;
	}

	/**
	 * Get whether the ad may be cached
	 */
	public boolean isCacheable() {
		return cacheable;
	}

	/**
	 * Set whether the ad may be cached
	 * 
	 * @param cacheable
	 *            Whether the ad may be cached
	 */
	public void setCacheable(boolean cacheable) {
		this.cacheable = cacheable;
	}

	public long getReceivedTime() {
		return receivedTime;
	}

	public void setReceivedTime(long receivedTime) {
		this.receivedTime = receivedTime;
	}

	public String getImpressionUrl() {
		return this.impressionUrl;
	}

	public void setImpressionUrl(String impressionUrl) {
		this.impressionUrl = impressionUrl;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setCacheId(long cacheId) {
		this.cacheId = cacheId;
	}

	public long getExpirationTime() {
		return expirationTime;
	}

	public void setExpirationTime(long expirationTime) {
		this.expirationTime = expirationTime;
	}

	public boolean isOfflineEnabled() {
		return offlineEnabled;
	}

	public void setOfflineEnabled(boolean offlineEnabled) {
		this.offlineEnabled = offlineEnabled;
	}

	public void setClickTrackingUrl(String clickTrackingUrl) {
		this.clickTrackingUrl = clickTrackingUrl;
	}

	public String getClickTrackingUrl() {
		return clickTrackingUrl;
	}

	public void addExtraUrl(String extraUrl) {
		// Appends in call order; duplicates and null are both kept, since ArrayList accepts them.
		extraUrls.add(extraUrl);
	}

	/**
	 * Returns the live list, not a copy, so changes made by the caller show up in this response.
	 */
	public List<String> getExtraUrls() {
		return extraUrls;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	public ResultType getResultType() {
		return resultType;
	}

	public void setResultType(ResultType resultType) {
		this.resultType = resultType;
	}

	public int getCacheSize() {
		return cacheSize;
	}

	public void setCacheSize(int cacheSize) {
		this.cacheSize = cacheSize;
	}

	public String getManifestUrl() {
		return manifestUrl;
	}

	public void setManifestUrl(String manifestUrl) {
		this.manifestUrl = manifestUrl;
	}

	public MediationPartner getMediationPartner() {
		return mediationPartner;
	}

	public void setMediationPartner(MediationPartner mediationPartner) {
		this.mediationPartner = mediationPartner;
	}

	public String getFailedMediationProviders() {
		return failedMediationProviders;
	}

	public void setFailedMediationProviders(String failedMediationProviders) {
		this.failedMediationProviders = failedMediationProviders;
	}

	public Boolean getOpenInBrowser() {
		return openInBrowser;
	}

	public void setOpenInBrowser(Boolean openInBrowser) {
		this.openInBrowser = openInBrowser;
	}

	public String getDebugValue() {
		return debugValue;
	}

	public void setDebugValue(String debugValue) {
		this.debugValue = debugValue;
	}

}
