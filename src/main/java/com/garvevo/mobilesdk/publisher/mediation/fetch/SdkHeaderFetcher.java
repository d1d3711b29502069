package com.garvevo.mobilesdk.publisher.mediation.fetch;

import java.util.HashMap;
import java.util.Map;

import com.garvevo.mobilesdk.publisher.config.AdConfig;

/**
 * A Mediation client that sends SDK mediation header
 */
public class SdkHeaderFetcher extends AbstractFetcher
{
    public SdkHeaderFetcher(String deliveryId)
    {
        super(deliveryId);
    }

    /**
     * Sends only the client mediation SDK header, and only when the configuration names one.
     */
    @Override
    protected Map<String, String> buildHeaders(AdConfig config)
    {
        // A new map for each request, so no header of an earlier request is sent again.
        Map<String, String> headers = new HashMap<String, String>();
        String mediationSdk = config.getMediationSdk();
        if (mediationSdk != null) headers.put("X-Client-Mediation-SDK", mediationSdk);
        return headers;
    }
}
