/*
 * Does the visible part of hiding on the looper it is posted to. It makes the ad view invisible,
 * tells the page through a built state script that it is now HIDDEN, and notifies the callback
 * when one is set.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import android.view.View;

import com.garvevo.mobilesdk.async.SafeRunnable;
import com.garvevo.mobilesdk.publisher.bridge.PropertiesBuilder;

class HideTask extends SafeRunnable {
	final AdViewHost owner;

	HideTask(AdViewHost owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.adView.setVisibility(View.INVISIBLE);
		PropertiesBuilder builder = owner.adView.bridgeManager.getPropertyFactory().createBuilder();
		String js = builder.addState(AdState.HIDDEN).build();
		owner.adView.injectJavascript(js);
		if (owner.adView.adViewCallback != null) {
			owner.adView.adViewCallback.onHide(owner.adView);
		}
	}
}
