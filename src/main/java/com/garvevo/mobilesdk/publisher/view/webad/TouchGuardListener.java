/*
 * Guards touches on the ad view. When clicking is enabled it tries to give the view focus and lets
 * the touch through; otherwise it logs and swallows the touch.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import android.view.MotionEvent;
import android.view.View;

class TouchGuardListener implements View.OnTouchListener 
{

	final RichMediaWebView adView;
	
	TouchGuardListener(RichMediaWebView adView)
	{
		this.adView = adView;
	}//End TouchGuardListener

	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (adView.clickingEnabled) {
			try {
				adView.requestFocus();
			} catch (Exception e) {
				RichMediaWebView.log.info("Could not gain webview focus.");
			}
		} else {
			RichMediaWebView.log.info("Click disabled on this view. Ignoring.");
		}
		// Returning true consumes the event, so the touched view handles touches only while
		// clickingEnabled is set.
		return !adView.clickingEnabled;
	}
	
	
}//End TouchGuardListener
