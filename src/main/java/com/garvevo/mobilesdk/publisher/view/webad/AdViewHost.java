/*
 * Adapts a RichMediaWebView to the AdContentHost interface. JavaScript interfaces and injected
 * scripts are logged and passed straight to the view. hide() marks the view HIDDEN and posts a
 * HideTask to the main thread to do the visible work.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import android.os.Handler;
import android.view.View;

import com.garvevo.mobilesdk.publisher.bridge.ormma.OrmmaEvents;

class AdViewHost implements AdContentHost {
	
	final RichMediaWebView adView;
	
	AdViewHost(RichMediaWebView adView) {
		this.adView = adView;
	}
	
	@Override
	public void addJavascriptInterface(Object object, String name) {
		RichMediaWebView.log.debug("addJavascriptInterface called with interfaceName: " + name);
		adView.addJavascriptInterface(object, name);
	}

	@Override
	public void injectJavascript(String js) {
		RichMediaWebView.log.debug("injectJavaScript called; js: " + js);
		adView.injectJavascript(js);
	}

	@Override
	public View getView() {
		return adView;
	}
	
	@Override
	public void hide() {
		RichMediaWebView.log.debug("hide called");
		// Hiding is only allowed from DEFAULT. The state becomes HIDDEN here, before the posted
		// task runs, so a second call in the meantime gets the error event instead.
		if (adView.viewState.equals(AdState.DEFAULT)) {
			adView.viewState = AdState.HIDDEN;
			Handler handler = new Handler(adView.getContext().getMainLooper());
			handler.post(new HideTask(this));
		} else {
			adView.injectJavascript(OrmmaEvents.fireErrorEvent("Can't call hide from " + adView.viewState.name() + " state.", "hide"));
		}
	}
}
