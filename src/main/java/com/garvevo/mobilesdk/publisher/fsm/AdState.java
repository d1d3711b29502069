package com.garvevo.mobilesdk.publisher.fsm;

/**
 * Possible states for the Ad controller.
 *
 */
public enum AdState {
	
	/**
	 * Start state; only LOAD leaves it.
	 */
	INIT,
	// Indicates if new ad content is currently being downloaded
	LOADING,
	// The ad view is rendered normally
	NORMAL,
	// The ad view is expanded
	EXPANDED,
	// The ad view is expanded and the timer has expired. The refresh is awaiting user action.
	EXPANDED_TIMED_OUT,
	// The ad view is expanded and playing video
	EXPANDED_VIDEO,
	// The ad view is playing video in fullscreen mode and the timer has expired.
	EXPANDED_VIDEO_TIMED_OUT,
	// An error occurred while loading new ad. Wait until network is available again to retry.
	ERROR,
	// New ad is available for display, but the current on is still displaying.
	DOWNLOADED,
    /**
     * New ad ready to show; left on the display result, VIEWABLE_OFF or NEW_AD_TYPE_ERROR.
     */
    LOADED,
    NOT_VIEWABLE,
    NOT_VIEWABLE_DOWNLOADED;

	
}
