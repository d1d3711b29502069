/*
 * Listens to the first half of a flip, which runs on toView, and then starts the second half on
 * fromView. The angles it holds arrive already swapped from ViewTransitioner, so negating them
 * mirrors the first rotation back to flat.
 */
package com.garvevo.mobilesdk.publisher.fsm.transition;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

class FlipOutListener implements Animation.AnimationListener {

	final ViewTransitioner transitioner;
	final View             fromView;
	final View             toView;
	final int              fromDegrees;
	final int              toDegrees;
	final float            pivotX;
	final float            pivotY;
	final TransitionCallback callback;

	FlipOutListener(ViewTransitioner transitioner, View fromView, View toView, int fromDegrees, int toDegrees, float centerX, float centerY, TransitionCallback callback) {
		this.transitioner = transitioner;
		this.fromView     = fromView;
		this.toView       = toView;
		this.fromDegrees  = fromDegrees;
		this.toDegrees    = toDegrees;
		this.pivotX       = centerX;
		this.pivotY       = centerY;
		this.callback     = callback;
	}

	public void onAnimationStart(Animation animation) {
		// fromView stays hidden during the first half and comes back only when the second half
		// starts.
		fromView.setVisibility(View.INVISIBLE);
		toView.setVisibility(View.VISIBLE);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		// toView is hidden once it has turned edge-on, so only fromView shows for the return turn.
		toView.setVisibility(View.INVISIBLE);

		// For FLIP_FROM_RIGHT the first half turns 0 to -90; here fromDegrees is -90 and toDegrees
		// 0, so this turns 90 to 0. The depth eases from 310 back to 0, slowing down as it lands.
		FlipAnimation rotation = new FlipAnimation(fromDegrees * -1, toDegrees * -1, pivotX, pivotY, 310.0f, false);
		rotation.setDuration(350);
		rotation.setInterpolator(new DecelerateInterpolator());

		rotation.setAnimationListener(new FlipInListener(this));

		fromView.startAnimation(rotation);
	}
}
