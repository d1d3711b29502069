/*
 * Holds a partner name, passed to VDO.initialize, and a flag that makes Vdopia loads fail at once.
 */
package com.garvevo.mobilesdk.publisher.adapter;

public class AdSettings {
	private String name;
	private boolean fallbackOnly;

	public boolean isFallbackOnly() {
		return fallbackOnly;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
