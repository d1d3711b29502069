package com.garvevo.mobilesdk.publisher.mediation;

/**
 * Implemented by callers of ActivityDismissMonitor.startMonitoring to learn when the watched
 * activity stops being the top activity.
 */
public interface ActivityDismissListener {

	/**
	 * Notification from {@link ActivityDismissMonitor}
	 */
	void onActivityDismissed();

}
