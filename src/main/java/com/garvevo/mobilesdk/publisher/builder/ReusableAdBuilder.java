/*
 * Builder base for mediation ads that can keep the ad already on screen instead of building a new
 * view. build reports onAdKept when the registry's current ad has the same partner, that partner
 * allows keeping, and the event is DISPLAY_SUCCESS. Otherwise it falls back to AdBuilder.build.
 */
package com.garvevo.mobilesdk.publisher.builder;

import android.content.Context;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.publisher.provider.AdProviderListener;
import com.garvevo.mobilesdk.publisher.bridge.content.ViewRect;
import com.garvevo.mobilesdk.publisher.display.model.AdEventType;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;

public abstract class ReusableAdBuilder extends AdBuilder {

    public ReusableAdBuilder(BuilderRegistry registry) {
        super(registry);
    }

    @Override
    public void build(AdProviderListener listener, Context context, AdResponse ad, AdConfig adConfig, MonitorManager monitorManager, ViewRect viewRect, AdEventType eventType) {
        AdResponse currentAd = this.getRegistry().getCurrentAd();
        // if the ad can be reused:
        if (currentAd != null
                && ad.getMediationPartner().equals(currentAd.getMediationPartner())
                && ad.getMediationPartner().isKeepEnabled()
                && AdEventType.DISPLAY_SUCCESS.equals(eventType)) {
            listener.onAdKept(ad);
        } else {
            // construct a new one
           super.build(listener, context, ad, adConfig, monitorManager, viewRect, eventType);
        }
    }

    @Override
    protected abstract AdViewController buildAd(Context context, AdResponse ad, AdConfig adConfig, MonitorManager monitorManager, ViewRect viewRect) throws BuilderException;
}
