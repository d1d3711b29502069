/*
 * Fallback AdViewListener that AutoRefreshAdView uses until setListener replaces it; it overrides
 * nothing.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import com.garvevo.mobilesdk.publisher.view.AdViewListener;

/**
 * Default listener with no overridden callbacks.
 *
 */
class AutoRefreshViewCallback extends AdViewListener {
	final AutoRefreshAdView owner;

	AutoRefreshViewCallback(AutoRefreshAdView owner) {
		this.owner = owner;
	}
}
