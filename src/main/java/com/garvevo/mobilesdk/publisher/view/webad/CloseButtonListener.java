/*
 * Handles a click on the close button. It removes the clicked view from the ad view's parent,
 * hides the ad through its content host, then reports the close to the callback.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import android.view.View;
import android.view.ViewGroup;

class CloseButtonListener implements View.OnClickListener {
	
	final RichMediaWebView adView;
	
	CloseButtonListener(RichMediaWebView adView) {
		this.adView = adView;
	}
	
	@Override
	public void onClick(View v) {
		// A failure at any step, such as a missing parent, is logged and the later steps are
		// skipped.
		try {
			ViewGroup parent = (ViewGroup) adView.getParent();
			parent.removeView(v);
			adView.contentHost.hide();
			adView.adViewCallback.onAdClosed(adView);
		} catch (Exception e) {
			RichMediaWebView.log.error("Failed to remove close button.", e);
		}
	}
}
