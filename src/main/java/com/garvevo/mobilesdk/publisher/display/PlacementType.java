/*
 * Ad placement kinds, each tied to the lowercase string that getValue returns.
 */
package com.garvevo.mobilesdk.publisher.display;

/**
 * Placement types
 * 
 */
public enum PlacementType {
	INTERSTITIAL("interstitial"), INLINE("inline");
	
	private String value;
	
	private PlacementType(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
}
