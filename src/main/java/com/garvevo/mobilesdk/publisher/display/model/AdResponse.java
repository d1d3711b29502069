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

	private boolean forceRefresh;
	private AdType adType;
	private String baseUrl;
	private Integer refreshRate;
	private AnimationType transition;
	private boolean expanded;
	private long delay;
	private String impressionUrl;
	private long loadTime;
	private long expireTime;
	private long timeoutMs;
	private String clickTrackingUrl;
	/**
	 * Starts empty, never null; addExtraUrl appends and keeps duplicates.
	 */
	private List<String> extraUrls = new ArrayList<String>();
	private String callbackUrl;
	private ResultType resultType;
	/**
	 * Every response gets its own converter, used only to normalise the refresh rate.
	 */
	private RefreshRateConverter converter = new RefreshRateConverter();
	private int retryCount;
	private ResponseAction action;
	private String mediaId;
	private MediationPartner mediationPartner;
	private String adMarkup;
	private String htmlContent;
	/**
	 * Boxed so that null can mean the response did not say either way.
	 */
	private Boolean closeable;
	private ViewIdList dimensions;
	private String slotId;

	public ViewIdList getDimensions() {
		return dimensions;
	}

	public void setDimensions(ViewIdList dimensions) {
		this.dimensions = dimensions;
	}

	public ResponseAction getAction() {
		return action;
	}

	public void setAction(ResponseAction action) {
		this.action = action;
	}

	public String getHtmlContent() {
		return htmlContent;
	}

	public void setHtmlContent(String htmlContent) {
		this.htmlContent = htmlContent;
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
	 * Get base URL for HTML
	 */
	public String getBaseUrl() {
		return baseUrl;
	}

	/**
	 * Set the base URL for HTML
	 * 
	 * @param baseUrl
	 *            The base URL for HTML
	 */
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	/**
	 * Get the refresh rate
	 */
	public Integer getRefreshRate() {
		// Returns the value after conversion, not the value passed to the setter.
		return refreshRate;
	}

	/**
	 * Set the refresh rate.
	 * 
	 * @param refreshRate
	 *            The refresh rate.
	 */
	public void setRefreshRate(Integer refreshRate) {
		// The stored value is whatever convertRefreshRate returns for the argument, which may be
		// null.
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
	 * Get whether the ad view should be expanded
	 */
	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * Set whether the ad view should be expanded
	 * 
	 * @param expanded
	 *            Whether the ad view should be expanded
	 */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public long getDelay() {
		return delay;
	}

	public void setDelay(long delay) {
		this.delay = delay;
	}

	public String getImpressionUrl() {
		return this.impressionUrl;
	}

	public void setImpressionUrl(String impressionUrl) {
		this.impressionUrl = impressionUrl;
	}

	public long getLoadTime() {
		return loadTime;
	}

	public void setLoadTime(long loadTime) {
		this.loadTime = loadTime;
	}

	/**
	 * Stored only; this class declares no getter for it.
	 */
	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	public long getTimeoutMs() {
		return timeoutMs;
	}

	public void setTimeoutMs(long timeoutMs) {
		this.timeoutMs = timeoutMs;
	}

	public boolean isForceRefresh() {
		return forceRefresh;
	}

	public void setForceRefresh(boolean forceRefresh) {
		this.forceRefresh = forceRefresh;
	}

	public void setClickTrackingUrl(String clickTrackingUrl) {
		this.clickTrackingUrl = clickTrackingUrl;
	}

	public String getClickTrackingUrl() {
		return clickTrackingUrl;
	}

	public void addExtraUrl(String extraUrl) {
		extraUrls.add(extraUrl);
	}

	/**
	 * Returns the backing list itself, so changes made by callers change this response.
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

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public String getMediaId() {
		return mediaId;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public MediationPartner getMediationPartner() {
		return mediationPartner;
	}

	public void setMediationPartner(MediationPartner mediationPartner) {
		this.mediationPartner = mediationPartner;
	}

	public String getAdMarkup() {
		return adMarkup;
	}

	public void setAdMarkup(String adMarkup) {
		this.adMarkup = adMarkup;
	}

	public Boolean getCloseable() {
		return closeable;
	}

	public void setCloseable(Boolean closeable) {
		this.closeable = closeable;
	}

	public String getSlotId() {
		return slotId;
	}

	public void setSlotId(String slotId) {
		this.slotId = slotId;
	}

}
