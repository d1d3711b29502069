/*
 * Lists the SDK's user-facing strings, each pairing the name of a string resource the host app may
 * define with an English default. LocalizedTextResolver reads both package-private fields: the
 * name to find the resource, and the default when that lookup fails.
 */
package com.garvevo.mobilesdk.publisher.localization;

public enum TextKey {

	TXT_NO_NETWORK("garvevo_no_network", "Please check your Internet connectivity."), //$NON-NLS-1$ //$NON-NLS-2$
	TXT_CONFIRM("garvevo_confirm", "OK"), //$NON-NLS-1$ //$NON-NLS-2$
	TXT_DONT_ALLOW("garvevo_dont_allow", "Don't Allow"), //$NON-NLS-1$ //$NON-NLS-2$
	TXT_LOCATION_PERMISSION_PROMPT("garvevo_location_permission_prompt", "Do you want to allow the ad to use your current location?"), //$NON-NLS-1$ //$NON-NLS-2$
	TXT_STORE_PICTURE_ALERT("garvevo_store_picture_prompt", "Do you want to allow the ad to store a picture in your gallery?"), //$NON-NLS-1$ //$NON-NLS-2$
	TXT_STORE_SCREENSHOT_ALERT("garvevo_store_screenshot_prompt", "Do you want to allow the ad to take a screenshot and store it in your gallery?"), //$NON-NLS-1$ //$NON-NLS-2$
	TXT_TAKE_PHOTO_ALERT("garvevo_take_picture_prompt", "Do you want to allow the ad to take a picture with your camera and store it in your gallery?"), //$NON-NLS-1$ //$NON-NLS-2$
	TXT_CREATE_CALENDAR_EVENT_ALERT("garvevo_create_calendar_event", "Do you want to allow the ad to create an event in your calendar?"), //$NON-NLS-1$ //$NON-NLS-2$
	TXT_COUNTDOWN_LABEL("garvevo_label_format", "Ad: $mm:$ss"),//$NON-NLS-1$ //$NON-NLS-2$
	;

	/**
	 * Must match a field name in the host app's R.string class exactly for an override to be
	 * found.
	 */
	String resourceName;
	/**
	 * Returned whenever the resource lookup fails for any reason.
	 */
	String defaultText;

	private TextKey(String resourceName, String defaultText) {
		this.resourceName = resourceName;
		this.defaultText = defaultText;
	}

}
