/*
 * Fetches one ad from the server and parses it. fetch builds the request URL from the config, an
 * AdContext over the network monitor, the flash version, the delivery id and the location monitor.
 * It takes headers from the subclass's buildHeaders and performs a cookie-aware GET through its
 * own HttpRequester. The UTF-8 body is parsed into an AdResponse, and any failed-mediation header
 * from the server is copied onto it.
 */
package com.garvevo.mobilesdk.publisher.mediation.fetch;

import android.content.Context;

import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import com.garvevo.mobilesdk.commons.device.AdContext;
import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.device.DeviceInfo;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.parser.AdResponseParser;
import com.garvevo.mobilesdk.publisher.url.UrlBuilder;
import com.garvevo.mobilesdk.publisher.mediation.fetch.http.HttpRequester;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;

public abstract class AbstractFetcher implements MediationFetcher
{
    /**
     * Built with the no-argument constructor, so every GET goes through the one static client that
     * such requesters share, together with its cookies.
     */
    private HttpRequester httpRequester;

    private static final Logger log = Logger.forClass(AbstractFetcher.class);

    /**
     * delivery id sent with each request
     */
    private String deliveryId;

    public AbstractFetcher(String deliveryId)
    {
        this.deliveryId = deliveryId;
        this.httpRequester = new HttpRequester();
    }

    @Override
    public AdResponse fetch(AdConfig config, Context context, MonitorManager monitorManager) throws FetchException
    {

        AdContext adContext = new AdContext(context,
                                            monitorManager.getNetworkMonitor());

        String flashVersion = DeviceInfo.getFlashVersion(context);
        HttpResponse response = null;
        try {
            String requestUrl = new UrlBuilder().build(config,
                                                       adContext,
                                                       flashVersion,
                                                       deliveryId,
                                                       monitorManager.getLocationMonitor());

            Map<String, String> headers = buildHeaders(config);
            // The debug header is added to the map the subclass returned, after buildHeaders, so
            // subclasses need no knowledge of debug mode.
            if (PersistenceClient.getFlagStore().isDebugMode()) {
                headers.put("X-SDKAPP-DEBUG", "1");
            }
            if (headers != null) {
                log.debug("Request headers: " + headers.toString());
            } else {
                log.debug("Request headers: no headers.");
            }

            response = httpRequester.getWithCookies(context, requestUrl, headers);
            AdResponseParser adResponseParser = new AdResponseParser();
            // The whole body is read into a string here, which consumes the entity before parsing
            // starts.
            String adResponseMarkup = EntityUtils.toString(response.getEntity(), "UTF-8");
            log.verbose("[SERVER RESPONSE:] " + adResponseMarkup);

            AdResponse adResponse = adResponseParser.parse(adResponseMarkup);
            // Only the first such header counts; when the server sends none,
            // setFailedMediationProviders is not called.
            Header header = response.getFirstHeader("X-Failed-Mediation-SDK");
            log.debug("Failed mediation SDKS header: " + header);
            if (header != null) adResponse.setFailedMediationProviders(header.getValue());

            log.debug("Cache info: cacheSize=" + adResponse.getCacheSize() + ", cacheable=" + adResponse.isCacheable() + ", isOfflineEnabled=" + adResponse.isOfflineEnabled());
            return adResponse;
        } catch (Exception e) {
            // Parser, I/O and HTTP failures alike, including the requester's HttpException, reach
            // the caller wrapped here with the original as cause.
            throw new FetchException("Request could not be completed.", e);
        }
    }

    /**
     * Get the headers to be sent to the ad server.
     */
    protected abstract Map<String, String> buildHeaders(AdConfig config);

}
