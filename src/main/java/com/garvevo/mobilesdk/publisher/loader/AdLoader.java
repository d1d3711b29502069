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

/**
 * Builder that never makes a view of its own. build only reports the response's mediation partner
 * name to the listener as a failure.
 */
public class AdLoader
    extends AdBuilder
{

    public AdLoader(BuilderRegistry builderregistry)
    {
        super(builderregistry);
    }

    @Override
    protected AdViewController buildAd(Context context, AdResponse adresponse, AdConfig adconfig, MonitorManager monitormanager, ViewRect contentinfo)
    {
        return null;
    }

    @Override
    public void build(AdProviderListener adproviderlistener, Context context, AdResponse adresponse, AdConfig adconfig, MonitorManager monitormanager, ViewRect contentinfo, AdEventType adeventtype)
    {
        // Any exception while reading the partner name, or thrown by onFailure, goes to onError
        // instead of propagating.
        try
        {
            adproviderlistener.onFailure(adresponse.getMediationPartner().getPartnerName());
        }
        catch (Exception exception)
        {
            adproviderlistener.onError(new AdProviderException(exception));
        }
    }
}
