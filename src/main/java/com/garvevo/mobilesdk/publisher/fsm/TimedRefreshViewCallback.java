package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.publisher.view.ViewCallback;

/**
 * Default listener with no overridden callbacks.
 *
 */
class TimedRefreshViewCallback extends ViewCallback {

	/**
	 * Default listener. It holds the controller but overrides no callbacks.
	 */
	final TimedRefreshAdView owner;

	TimedRefreshViewCallback(TimedRefreshAdView owner) {
		this.owner = owner;
	}
}
