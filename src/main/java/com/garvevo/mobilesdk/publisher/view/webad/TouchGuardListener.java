package com.garvevo.mobilesdk.publisher.view.webad;

import android.view.MotionEvent;
import android.view.View;

class TouchGuardListener implements View.OnTouchListener 
{

	final AdWebView2 adView;
	
	TouchGuardListener(AdWebView2 adView)
	{
		this.adView = adView;
	}//End TouchGuardListener

	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (adView.clickingEnabled) {
			try {
				adView.requestFocus();
			} catch (Exception e) {
				AdWebView2.log3.info("Could not gain webview focus.");
			}
		} else {
			AdWebView2.log3.info("Click disabled on this view. Ignoring.");
		}
		return !adView.clickingEnabled;
	}
	
	
}//End TouchGuardListener
