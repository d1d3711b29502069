package com.garvevo.mobilesdk.publisher.display.model;

/**
 * all the possible close button positions
 *
 */
public enum ClosePosition {
	/**
	 * Close button positions; NONE is a constant like the others.
	 */
	TOP_LEFT, TOP_RIGHT, CENTER, BOTTOM_LEFT, BOTTOM_RIGHT, TOP_CENTER, BOTTOM_CENTER, NONE;
}
