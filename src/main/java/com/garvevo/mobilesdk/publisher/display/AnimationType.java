package com.garvevo.mobilesdk.publisher.display;

/**
 * Animation types for ads
 *
 */
public enum AnimationType {
	/**
	 * Order of constants fixes ordinal(); reordering changes ordinal values.
	 */
	ANIMATION_NONE, TOP_TO_BOTTOM, LEFT_TO_RIGHT, RIGHT_TO_LEFT, FLIP_FROM_RIGHT, FLIP_FROM_LEFT
}
