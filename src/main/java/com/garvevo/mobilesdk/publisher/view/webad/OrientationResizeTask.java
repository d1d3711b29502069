/*
 * Refits the ad view after a rotation, on the main thread. It always updates the container first.
 * Only when the ad is EXPANDED or RESIZED and the matching controller exists does it also apply
 * that controller's resize for the new orientation. In every other state the container update is
 * all that happens.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import com.garvevo.mobilesdk.async.SafeRunnable;
import com.garvevo.mobilesdk.publisher.bridge.ormma.OrmmaEvents;

class OrientationResizeTask extends SafeRunnable {
	
	final OrientationChangeHandler owner;
	final int orientation;

	OrientationResizeTask(OrientationChangeHandler owner, int orientation) {
		this.owner = owner;
		this.orientation = orientation;
	}

	@Override
	public void execute() {
		owner.adView.updateContainer(owner.adView.container, false, true, false, true);

		// if we're expanded and we rotate, we must resize to
		// fit if we can
		if (owner.adView.viewState.equals(AdState.EXPANDED) && owner.adView.expandController != null) {
			try {
				owner.adView.expandController.applyResize(orientation);
			} catch (RichMediaException e) {
				// A RichMediaException from applyResize is handled by rebuilding the controller's
				// layout params, logging a warning and sending the page an error event for expand.
				owner.adView.expandController.createLayoutParams();
				RichMediaWebView.log.warn("Failed to resize due to incorrect resizeParams.", e);
				owner.adView.injectJavascript(OrmmaEvents.fireErrorEvent(e.getMessage(), "expand"));
			}
		} else if (owner.adView.viewState.equals(AdState.RESIZED) && owner.adView.resizeController != null) {
			try {
				owner.adView.resizeController.applyResize(orientation);
			} catch (RichMediaException e) {
				// This is the same recovery as in the expanded case, but the error event names
				// resize.
				owner.adView.resizeController.createLayoutParams();
				RichMediaWebView.log.warn("Failed to resize due to incorrect resizeParams.", e);
				owner.adView.injectJavascript(OrmmaEvents.fireErrorEvent(e.getMessage(), "resize"));
			}
		}
	}
}
