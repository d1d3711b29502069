/*
 * Fallback AdViewListener that TimedRefreshAdView uses until setListener replaces it; it overrides
 * nothing.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.publisher.view.AdViewListener;

/**
 * Default listener with no overridden callbacks.
 *
 */
class TimedRefreshViewCallback extends AdViewListener {

	final TimedRefreshAdView owner;

	TimedRefreshViewCallback(TimedRefreshAdView owner) {
		this.owner = owner;
	}
}
