/*
 * Handles mediation responses that need no built view. build creates no controller; it passes the
 * partner name of the response's mediation partner to the listener's onCustomEvent.
 */
package com.garvevo.mobilesdk.publisher.loader;

import android.content.Context;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.publisher.provider.AdProviderException;
import com.garvevo.mobilesdk.publisher.provider.AdProviderListener;
import com.garvevo.mobilesdk.publisher.bridge.content.ViewRect;
import com.garvevo.mobilesdk.publisher.builder.AdBuilder;
import com.garvevo.mobilesdk.publisher.builder.BuilderRegistry;
import com.garvevo.mobilesdk.publisher.display.model.AdEventType;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;

public class AdLoader
    extends AdBuilder
{

    public AdLoader(BuilderRegistry builderRegistry)
    {
        super(builderRegistry);
    }

    @Override
    protected AdViewController buildAd(Context context, AdResponse adResponse, AdConfig adConfig, MonitorManager monitorManager, ViewRect containerSize)
    {
        // Returns null; the overridden build below never calls it.
        return null;
    }

    @Override
    public void build(AdProviderListener listener, Context context, AdResponse adResponse, AdConfig adConfig, MonitorManager monitorManager, ViewRect containerSize, AdEventType eventType)
    {
        // Any exception while reading the partner name, or thrown by onCustomEvent, goes to onError
        // instead of propagating.
        try
        {
            // A null mediation partner raises NullPointerException here, and the catch turns it
            // into an onError call.
            listener.onCustomEvent(adResponse.getMediationPartner().getPartnerName());
        }
        catch (Exception exception)
        {
            listener.onError(new AdProviderException(exception));
        }
    }
}
