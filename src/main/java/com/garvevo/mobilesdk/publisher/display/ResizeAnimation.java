/*
 * Animates a view's layout size from its current size to the size in a target LayoutParams,
 * rewriting width and height and requesting a layout on each frame.
 */
package com.garvevo.mobilesdk.publisher.display;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Fancy resize animation for expanding/collapsed ad Views
 * 
 */
public class ResizeAnimation extends Animation {
	private final View view;
	private final int startHeight;
	private final int endHeight;
	private final int startWidth;
	private final int endWidth;

	public ResizeAnimation(View v, ViewGroup.LayoutParams newLp) {
		this.view = v;
		// The start size is read when the animation is built, so the view should already be laid
		// out by then; before layout getHeight and getWidth return 0.
		this.startHeight = v.getHeight();
		this.startWidth = v.getWidth();
		this.endHeight = newLp.height;
		this.endWidth = newLp.width;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Linear blend: start 100, end 300 and interpolatedTime 0.25 give 150.
		view.getLayoutParams().height = (int) ((endHeight - startHeight) * interpolatedTime + startHeight);
		view.getLayoutParams().width = (int) ((endWidth - startWidth) * interpolatedTime + startWidth);
		view.requestLayout();
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
