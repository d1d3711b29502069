/*
 * Passes the registry up to AdBuilder and answers buildAd with a RichMediaWebView made from the
 * response, the configuration, the monitor manager and the container rect.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import android.content.Context;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.publisher.bridge.content.ViewRect;
import com.garvevo.mobilesdk.publisher.builder.AdBuilder;
import com.garvevo.mobilesdk.publisher.builder.BuilderRegistry;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;

public class AdViewControllerFactory extends AdBuilder {
    public AdViewControllerFactory(BuilderRegistry registry) {
        super(registry);
    }

    /**
     * Each call builds a new RichMediaWebView. The container size moves to second place in the
     * constructor call.
     */
    @Override
    public AdViewController buildAd(Context context,  AdResponse adResponse, AdConfig adConfiguration, MonitorManager monitorManager, ViewRect containerSize) {
        // Nothing is cached or reused here, so every ad the builder serves gets its own web view
        // and its own controller state.
        return new RichMediaWebView(context, containerSize, adConfiguration, monitorManager, adResponse);
    }
}
