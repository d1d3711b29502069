/*
 * Base for the builders that turn a received ad into a view controller and report the outcome to a
 * listener. The public build method calls the subclass's buildAd and passes a successful result to
 * onAdLoaded, while a BuilderException becomes an AdProviderException delivered through onError.
 */
package com.garvevo.mobilesdk.publisher.builder;

import android.content.Context;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.publisher.provider.AdProviderException;
import com.garvevo.mobilesdk.publisher.provider.AdProviderListener;
import com.garvevo.mobilesdk.publisher.bridge.content.ViewRect;
import com.garvevo.mobilesdk.publisher.display.model.AdEventType;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;

public abstract class AdBuilder {


	/**
	 * Registry passed in at construction; subclasses reach its shared state through getRegistry.
	 */
	private BuilderRegistry registry;

    public AdBuilder(BuilderRegistry registry) {
        this.registry = registry;
    }

    protected BuilderRegistry getRegistry() {
        return this.registry;
    }

    public void build(AdProviderListener listener, Context context, AdResponse ad, AdConfig adConfig, MonitorManager monitorManager, ViewRect viewRect, AdEventType eventType) {
        // Only BuilderException is caught here; any other exception from buildAd or from the
        // listener propagates to the caller.
        try {
            listener.onAdLoaded(buildAd(context, ad, adConfig, monitorManager, viewRect));
        } catch (BuilderException e) {
            listener.onError(new AdProviderException(e));
        }
    }

    protected abstract AdViewController buildAd(Context context, AdResponse ad, AdConfig adConfig, MonitorManager monitorManager, ViewRect viewRect) throws BuilderException;
}
