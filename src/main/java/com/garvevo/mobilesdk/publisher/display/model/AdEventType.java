package com.garvevo.mobilesdk.publisher.display.model;

/**
 * Event types for Ad Events
 *
 */
public enum AdEventType {
	/**
	 * Kinds of outcome reported for ad display and download.
	 */
	DISPLAY_SUCCESS, DISPLAY_ERROR, DOWNLOAD_ERROR, DISPLAY_FIRST_AD
}
