/*
 * The single operation for obtaining an ad: given the ad config, Android context and monitors,
 * return the parsed AdResponse or throw FetchException.
 */
package com.garvevo.mobilesdk.publisher.mediation.fetch;

import android.content.Context;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;

public interface MediationFetcher
{
    public AdResponse fetch(AdConfig config, Context context, MonitorManager monitorManager) throws FetchException;
}
