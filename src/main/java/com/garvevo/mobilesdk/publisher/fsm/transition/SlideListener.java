/*
 * Attached only to the toView animation of a slide. Both views are shown while sliding; at the end
 * toView is hidden and the callback runs. ViewTransitioner also calls onAnimationEnd directly,
 * with null, when the container is hidden.
 */
package com.garvevo.mobilesdk.publisher.fsm.transition;

import android.view.View;
import android.view.animation.Animation;

@SuppressWarnings("rawtypes")
class SlideListener implements Animation.AnimationListener {

	final ViewTransitioner transitioner;
	final View             fromView;
	final View             toView;
	final TransitionCallback callback;

	SlideListener(ViewTransitioner transitioner, View fromView, View toView, TransitionCallback callback) {
		this.transitioner = transitioner;
		this.fromView     = fromView;
		this.toView       = toView;
		this.callback     = callback;
	}

	public void onAnimationStart(Animation animation) {
		fromView.setVisibility(View.VISIBLE);
		toView.setVisibility(View.VISIBLE);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		toView.setVisibility(View.INVISIBLE);

		transitioner.runCallback(callback);
	}
}
