/*
 * Swaps between two views in an ad container with either a slide or a two-stage flip, then runs an
 * optional completion callback. animate picks a pair of slide animations or flip angles from the
 * AnimationType. slide moves both views at once over 700 ms and ends in SlideListener. flip turns
 * toView away for 350 ms, then FlipOutListener turns fromView in for another 350 ms and finishes
 * in FlipInListener. Every path that starts ends by calling runCallback.
 */
package com.garvevo.mobilesdk.publisher.fsm.transition;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.garvevo.mobilesdk.publisher.display.AnimationType;
import com.garvevo.mobilesdk.publisher.view.AdViewContainer;

/**
 * Handles view transitions
 *
 */
public class ViewTransitioner {

	/**
	 * The six slide animations are created once per transitioner and reused by every slide call,
	 * so each call overwrites their duration and the listener. Offsets are fractions of the view's
	 * own size, so -1 starts one full width to the left.
	 */
	private Animation fromLeftIn     = new TranslateAnimation(
			            TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF,  0.0f,
			            TranslateAnimation.RELATIVE_TO_SELF,  0.0f, TranslateAnimation.RELATIVE_TO_SELF,  0.0f
			        );

	private Animation toRightOut     = new TranslateAnimation(
			        TranslateAnimation.RELATIVE_TO_SELF,  0.0f, TranslateAnimation.RELATIVE_TO_SELF,  1.0f,
			        TranslateAnimation.RELATIVE_TO_SELF,  0.0f, TranslateAnimation.RELATIVE_TO_SELF,  0.0f
			    );

	private Animation fromRightIn    = new TranslateAnimation(
			        TranslateAnimation.RELATIVE_TO_SELF,  1.0f, TranslateAnimation.RELATIVE_TO_SELF,  0.0f,
			        TranslateAnimation.RELATIVE_TO_SELF,  0.0f, TranslateAnimation.RELATIVE_TO_SELF,  0.0f
			    );

	private Animation toLeftOut      = new TranslateAnimation(
			        TranslateAnimation.RELATIVE_TO_SELF,  0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
			        TranslateAnimation.RELATIVE_TO_SELF,  0.0f, TranslateAnimation.RELATIVE_TO_SELF,  0.0f
			    );

	private Animation fromTopIn      = new TranslateAnimation(
			        TranslateAnimation.RELATIVE_TO_SELF,  0.0f, TranslateAnimation.RELATIVE_TO_SELF,  0.0f,
			        TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF,  0.0f
			    );

	private Animation toBottomOut    = new TranslateAnimation(
			        TranslateAnimation.RELATIVE_TO_SELF,  0.0f, TranslateAnimation.RELATIVE_TO_SELF,  0.0f,
			        TranslateAnimation.RELATIVE_TO_SELF,  0.0f, TranslateAnimation.RELATIVE_TO_SELF,  1.0f
			    );
    /**
     * A new view transition that handles view animations for different view transitions.
     */
    public ViewTransitioner() {
    }

    /**
     * Animate and replace the view with the given animation type.
     */
    @SuppressWarnings("rawtypes")
	public void animate(View from, View to, AnimationType type, TransitionCallback callback) {
    	// Any type not listed here does nothing, and the callback is then never run.
    	switch (type) {
			case LEFT_TO_RIGHT: {
				slide(from, to, callback, fromLeftIn, toRightOut);
				break;
			}
			case RIGHT_TO_LEFT: {
				slide(from, to, callback, fromRightIn, toLeftOut);
				break;
			}
			case TOP_TO_BOTTOM: {
				slide(from, to, callback, fromTopIn, toBottomOut);
				break;
			}
			case FLIP_FROM_RIGHT: {
				// FLIP_FROM_RIGHT turns toward -90 degrees and FLIP_FROM_LEFT toward 90, each
				// starting flat at 0.
				flip(from, to, 0, -90, callback);
				break;
			}
			case FLIP_FROM_LEFT: {
				flip(from, to, 0, 90, callback);
				break;
			}
    	}
    }

    /**
     * Animate and replace the view with a flip style transition.
     */
    @SuppressWarnings("rawtypes")
	private void flip(View from, View to, int startAngle,  int endAngle, TransitionCallback callback) {
    	// The pivot is the centre of toView, so a 320 by 50 view gives 160 and 25; the same pivot
    	// is reused for fromView's half.
    	float centerX = to.getWidth()  / 2.0f;
    	float centerY = to.getHeight() / 2.0f;

    	// With reverse set to true, the view is pushed back by up to 310 along z as it turns
    	// edge-on, and the accelerating interpolator speeds it into the hand-off.
    	FlipAnimation rotation = new FlipAnimation(startAngle, endAngle, centerX, centerY, 310.0f, true);
    	rotation.setDuration(350);
    	rotation.setInterpolator(new AccelerateInterpolator());
    	// The end and start angles are passed in swapped order so that FlipOutListener can negate
    	// them for the return rotation.
    	rotation.setAnimationListener(new FlipOutListener(this, from, to, endAngle, startAngle, centerX, centerY, callback));

    	to.startAnimation(rotation);
    }

    @SuppressWarnings("rawtypes")
	private void slide(View from, View to, TransitionCallback callback, Animation fromAnimation, Animation toAnimation) {
    	fromAnimation.setDuration(700);
    	toAnimation.setDuration(700);

    	Animation.AnimationListener listener = new SlideListener(this, from, to, callback);
    	// Only toAnimation gets the listener, so the callback fires once per slide.
    	toAnimation.setAnimationListener(listener);

    	// The parent must be an AdViewContainer. When it is hidden, nothing animates: the end
    	// handler runs directly, so to is hidden and the callback still fires.
    	if (((AdViewContainer)to.getParent()).getVisibility() == View.VISIBLE) {
    		from.startAnimation(fromAnimation);
    		to.startAnimation(toAnimation);
    	} else {
    		// SlideListener does not read its animation argument, so null is passed here.
    		listener.onAnimationEnd(null);
    		// With nothing animated, from is the view left showing.
    		from.setVisibility(View.VISIBLE);
    	}
    }

    /**
     * The listeners share this method to end every transition, and a null callback is skipped.
     */
    final void runCallback(TransitionCallback callback) {
    	if (callback != null) {
    		callback.onDone();
    	}
    }
}
