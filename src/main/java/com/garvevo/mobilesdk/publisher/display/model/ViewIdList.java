/*
 * Holder for an int array of view ids, returned as stored.
 */
package com.garvevo.mobilesdk.publisher.display.model;

public class ViewIdList {

	private int[] viewIds;

	public int[] getViewIds() {
		return viewIds;
	}

	public void setViewIds(int[] viewIds) {
		this.viewIds = viewIds;
	}

}
