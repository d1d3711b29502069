/*
 * Listens to the second half of a flip, which runs on fromView. It makes that view visible as the
 * rotation starts and, when the rotation ends, runs the transition callback through the
 * transitioner, which skips a null callback.
 */
package com.garvevo.mobilesdk.publisher.fsm.transition;

import android.view.View;
import android.view.animation.Animation;

@SuppressWarnings("rawtypes")
class FlipInListener implements Animation.AnimationListener {

	final FlipOutListener flip;

	FlipInListener(FlipOutListener flip) {
		this.flip = flip;
	}

	public void onAnimationStart(Animation animation) {
		flip.fromView.setVisibility(View.VISIBLE);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		flip.transitioner.runCallback(flip.callback);
	}
}
