/*
 * Event kinds; OfflineEventTracker picks the first one whose value appears in the URL, checking
 * VIEW, CLICK, LINK, then PERF.
 */
package com.garvevo.mobilesdk.publisher.display.model;

/**
 * Type of the stored offline event.
 * 
 */
public enum OfflineEventType {
	CLICK("adclick"), VIEW("adcount"), LINK("adlink"), PERF("adperf");
	
	private String value;

	private OfflineEventType(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
}
