/*
 * Events the ad state machine accepts; an event changes state only where the current state
 * registers a transition for it, and otherwise it is logged and ignored.
 */
package com.garvevo.mobilesdk.publisher.fsm;

/**
 * Ad lifecycle events.
 *
 */
public enum AdEvent {

	LOAD,
	NEW_AD_DOWNLOAD_OK,
	NEW_AD_DOWNLOAD_ERROR,
	NEW_AD_LOADED_OK,
	NEW_AD_LOADED_ERROR,
	NEW_AD_DISPLAY_OK,
	NEW_AD_DISPLAY_NEEDS_TO_WAIT,
	NEW_AD_DISPLAY_ERROR,
	NEW_AD_TYPE_ERROR,
	EXPAND,
	CLOSE,
	VIDEO_START,
	VIDEO_END,
	SCREEN_ON,
	SCREEN_OFF,
	HIDE,
	SHOW,
	KEEP,
	NETWORK_CONNECTED,
	VIEWABLE_ON,
	VIEWABLE_OFF,
	AUTO_HIDE,
	CUSTOM_EVENT
}
