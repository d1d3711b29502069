/*
 * Reacts to a rotation by logging it and clearing the view's maxSizeSet flag. It then posts an
 * OrientationResizeTask carrying the new rotation to the main looper, where the container and any
 * expanded or resized layout are refitted.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import android.os.Handler;

import com.garvevo.mobilesdk.events.OrientationListener;

class OrientationChangeHandler implements OrientationListener {
	
	final RichMediaWebView adView;

	OrientationChangeHandler(RichMediaWebView adView) {
		this.adView = adView;
	}

	
	@Override
	public void onOrientationChanged(int rotation) {
		
		RichMediaWebView.log.debug("ORIENTATION CHANGED: " + rotation);
		adView.maxSizeSet = false;
		
		Handler handler = new Handler(adView.getContext().getMainLooper());
		handler.post(new OrientationResizeTask(this, rotation));
	}

}
