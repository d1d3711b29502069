/*
 * Turns the ad server's JSON text into an AdResponse. Each optional key is read only when it is
 * present, and values that cannot be mapped to a known type or flag are logged rather than failing
 * the parse. Malformed JSON, or a value the org.json getters cannot convert, raises JSONException
 * out of parse. As a side effect, every call writes the remote location flag to the persistent
 * flag store, defaulting to true. Parsing also stamps received and expiration times, picks a
 * random animation from a comma list, and extracts signal codes from the ad snippet through
 * SignalCodeParser.
 */
package com.garvevo.mobilesdk.publisher.parser;

import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.display.AnimationType;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.AdType;
import com.garvevo.mobilesdk.publisher.display.model.MediationPartner;
import com.garvevo.mobilesdk.publisher.display.model.ResponseAction;
import com.garvevo.mobilesdk.publisher.display.model.ResultType;
import com.garvevo.mobilesdk.publisher.display.model.ViewIdList;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses an ad server JSON response into an {@link AdResponse} object.
 */
public class AdResponseParser {

    private static final Logger LOG = Logger.forClass(AdResponseParser.class);
    /**
     * Used only to pick one animation name out of a comma-separated list.
     */
    private Random random = new Random();

    private SignalCodeParser signalParser = new SignalCodeParser();

    public AdResponse parse(String responseString) throws JSONException {
        AdResponse response = new AdResponse();

        JSONObject jsonObject = new JSONObject(responseString);

        // check delivery status:
        if (jsonObject.has("deliveryStatus")) {
            String receivedDeliveryStatus = jsonObject.getString("deliveryStatus");
            ResultType resultType = ResultType.fromValue(receivedDeliveryStatus);
            // An unknown status is logged and the response's result type is left unchanged.
            if (resultType == null) {
                LOG.warn("Invalid response status: " + receivedDeliveryStatus);
            } else {
                response.setResultType(resultType);
            }
        }

        // check type
        if (jsonObject.has("type")) {
            String receivedAdType = jsonObject.getString("type");
            AdType adType = AdType.fromValue(receivedAdType);
            if (adType == null) {
                LOG.warn("Invalid ad type: " + receivedAdType);
            } else {
                response.setAdType(adType);
            }
        }

        // check refresh rate:
        if (jsonObject.has("refreshInterval")) {
            response.setRefreshRate(jsonObject.getInt("refreshInterval"));
        }

        // check submitLocation:
        if (jsonObject.has("submitLocation")) {
            LOG.verbose("Response contains parameter with key: submitLocation");
            // A non-numeric value makes getInt throw out of parse, while any integer other than 0
            // or 1 gives null. Example: submitLocation 2 stores true, the same as when the key is
            // absent.
            Boolean sendLocation = this.parseBoolean(jsonObject.getInt("submitLocation"));
            if(sendLocation != null) {
                LOG.verbose("Remote location flag will be set to: " + sendLocation);
                PersistenceClient.getFlagStore().setRemoteLocationFlag(sendLocation);
            } else {
                PersistenceClient.getFlagStore().setRemoteLocationFlag(true);
                LOG.verbose("Key submitLocation does not contain a valid value");
                LOG.verbose("Remote location flag will be set to: true");
            }
        } else {
            PersistenceClient.getFlagStore().setRemoteLocationFlag(true);
            LOG.verbose("Does not contain parameter with key: submitLocation");
            LOG.verbose("Remote location flag will be set to: true");
        }

        // set received time (time at which response was received in ms):
        response.setReceivedTime(System.currentTimeMillis());

        // set expiration time:
        if (jsonObject.has("expirationTimestamp")) {
            // The server timestamp is taken as seconds and converted to milliseconds, so a value
            // of 100 becomes 100000.
            response.setExpirationTime( jsonObject.getLong( "expirationTimestamp" ) * 1000 );
        } else {
            // Relies on the received time set just above, and reordering these steps would base
            // expiry on an unset received time.
            response.setExpirationTime(response.getReceivedTime() + 604800000L); // 7 days in milliseconds
        }


        // check animation:
        if (jsonObject.has("animationType")) {
            String receivedAnimation = jsonObject.getString("animationType");
            try {
                String[] animationArray = receivedAnimation.split(",");
                // Example: "A,B" splits into two names, and nextInt(2) picks index 0 or 1 with
                // equal chance. Names must match AnimationType constants exactly, so a space after
                // a comma makes valueOf throw; the error is logged and the transition stays unset.
                response.setTransition(AnimationType.valueOf(animationArray[this.random.nextInt(animationArray.length)]));
            } catch (Exception e) {
                LOG.error("The animation type could not be read. (Received animation: " + receivedAnimation + ")");
            }
        }

        // check cacheable:
        if (jsonObject.has("cacheable")) {
            // getInt throws out of parse on a non-integer, whereas an out-of-range integer is only
            // logged.
            Integer cacheable = jsonObject.getInt( "cacheable" );
            Boolean cacheableFlag = this.parseBoolean( cacheable );
            if(cacheableFlag != null) {
                response.setCacheable( cacheableFlag );
            } else {
                LOG.warn("Invalid cacheable value: " + cacheable);
            }
        }

        // check offlineEnabled:
        if (jsonObject.has("offlineEnabled")) {
            Integer offLineEnabled = jsonObject.getInt("offlineEnabled");
            Boolean offlineEnabled = this.parseBoolean(offLineEnabled);
            if(offlineEnabled != null ) {
                response.setOfflineEnabled(offlineEnabled);
            } else {
                LOG.warn("Invalid offline enabled value: " + offLineEnabled);
            }
        }

        // check cacheSize:
        if (jsonObject.has("cacheSize")) {
            response.setCacheSize(jsonObject.getInt("cacheSize"));
        }

        // check adSnippet:
        if (jsonObject.has("adSnippet")) {
            // The snippet is stored before signal parsing because the parser reads it back through
            // getAdSnippet.
            response.setAdSnippet(jsonObject.getString("adSnippet"));

            // parse and set signals:
            int[] parsedSignalCodes = this.signalParser.parseSignals(response.getAdSnippet());
            // parseSignals returns null rather than an empty array when the snippet has no signal
            // code.
            if(parsedSignalCodes != null) {
                // The signals list is created only when signal codes were found. Existing view
                // ids are replaced, not merged.
                if(response.getSignals() == null) {
                    response.setSignals(new ViewIdList());
                }
                response.getSignals().setViewIds(parsedSignalCodes);
            }
        }

        // check manifest URL:
        if (jsonObject.has("adManifestUrl")) {
            response.setManifestUrl(jsonObject.getString("adManifestUrl"));
        }

        // check (callbackUrl, adCountUrl): the view-count URL called once the ad's page is loaded.
        if (jsonObject.has("adCountUrl")) {
            response.setCallbackUrl(jsonObject.getString("adCountUrl"));
        }

        String receivedMediation = null;
        if (jsonObject.has("mediationPartnerId")) {
            try {
                // If getString itself fails, receivedMediation is still null, so the warning logs
                // null instead of the raw value.
                receivedMediation = jsonObject.getString("mediationPartnerId");
                response.setMediationPartner(MediationPartner.fromName(receivedMediation));
            } catch (Exception e) {
                LOG.warn("Invalid mediation partner id: " + receivedMediation);
            }
        }

        // check deliveryID.
        if (jsonObject.has("deliveryID")) {
            response.setDeliveryId(jsonObject.getString("deliveryID"));
        }

        // check (mediation action)
        if (jsonObject.has("mediationAction")) {
            String receivedMediationAction = jsonObject.getString("mediationAction");
            try {
                // valueOf needs the exact constant name, with case included; any mismatch is only
                // logged at debug level and leaves the action unset.
                response.setAction(ResponseAction.valueOf(receivedMediationAction));
            } catch (Exception e) {
                LOG.debug("Invalid mediation action: " + receivedMediationAction);
            }
        }

        // check openLandingPageThroughBrowser <int> 1|0.
        if (jsonObject.has("openLandingPageThroughBrowser")) {
            Integer newTabIntValue = jsonObject.getInt("openLandingPageThroughBrowser");
            Boolean newTabBoolValue = this.parseBoolean(newTabIntValue);
            if(newTabBoolValue != null) {
                response.setOpenInBrowser(newTabBoolValue);
            } else {
            LOG.warn("Invalid openLandingPageThroughBrowser value: " + newTabIntValue);
            }
        }
        // check appDebug
        if (jsonObject.has("appDebug")) {
            response.setDebugValue(jsonObject.getString("appDebug"));
        }

    	return response;
    }

    /***
     * Converts the given {@link Integer} to a {@link Boolean}.
     * Returns null if the parsing could not be done (values other than 0 or 1).
     *
     * @param intValue to parse
     * @return {@link Boolean} or null
     */
    private Boolean parseBoolean(Integer intValue) {
        // Unboxing a null Integer would throw NullPointerException; callers pass getInt results,
        // which are never null. Example: 1 gives TRUE, 0 gives FALSE, and 2 gives null.
        return (intValue == 1) ? Boolean.TRUE : (intValue == 0) ? Boolean.FALSE : null;
    }
}
