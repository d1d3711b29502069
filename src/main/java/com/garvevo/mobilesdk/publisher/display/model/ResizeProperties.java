/*
 * Read-only holder of resize settings: size, offsets, close-button position, an offscreen flag and
 * an animation duration, with getters only for size, offsets and duration.
 */
package com.garvevo.mobilesdk.publisher.display.model;

/**
 * Resize properties for ads.
 * 
 */
public class ResizeProperties {
	
	private int width;
	private int height;
	private ClosePosition customClosePosition;
	private int offsetX;
	private int offsetY;
	private boolean allowOffscreen;
	private long animationDuration;
	
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
	public int getOffsetX() {
		return offsetX;
	}
	public int getOffsetY() {
		return offsetY;
	}
	@Override
	public String toString() {
		// Covers every field except animationDuration.
		return "ResizeProperties [width=" + width + ", height=" + height
				+ ", customClosePosition=" + customClosePosition + ", offsetX="
				+ offsetX + ", offsetY=" + offsetY + ", allowOffscrean="
				+ allowOffscreen + "]";
	}
	public long getAnimationDuration() {
		return animationDuration;
	}
}
