/*
 * Supplies the request headers for AbstractFetcher's fetch: the client mediation SDK and the
 * failed mediation SDK from the config. Each is added only when non-null, so a config with neither
 * yields an empty map. The failed-SDK value goes out under the same header name that
 * AbstractFetcher reads back from the response.
 */
package com.garvevo.mobilesdk.publisher.mediation.fetch;

import java.util.HashMap;
import java.util.Map;

import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.config.AdConfig;

public class MediationHeaderFetcher extends AbstractFetcher
{
    private static final Logger log = Logger.forClass(MediationHeaderFetcher.class);

    public MediationHeaderFetcher(String deliveryId)
    {
        super(deliveryId);
    }

    @Override
    protected Map<String, String> buildHeaders(AdConfig config)
    {
        // A new map for each request, so no header of an earlier request is sent again.
        Map<String, String> headers = new HashMap<String, String>();
        String mediationSdk = config.getMediationSdk();
        if (mediationSdk != null) {
            headers.put("X-Client-Mediation-SDK", mediationSdk);
            log.debug("X-Client-Mediation-SDK" + mediationSdk);
        }

        String failedMediationSdk = config.getFailedMediationSdk();
        if (failedMediationSdk != null) {
            headers.put("X-Failed-Mediation-SDK", failedMediationSdk);
            log.debug("X-Failed-Mediation-SDK" + failedMediationSdk);
        }

        return headers;
    }
}
