/*
 * Builds the query-style content ad call URL from a ContentAdRequest and the device context. As in
 * the ad URL builder, the constructor appends every built-in pair to one StringBuilder and adds
 * each to paramCount. It clears the valid flag for each missing required setting, and build then
 * appends extra kv parameters under the same 4096-character cap. The URL is host/adcall? followed
 * by ';'-separated pairs; it starts with mpid taken from the config alias and asks for a JSON
 * reply.
 */
package com.garvevo.mobilesdk.publisher.url;

import android.location.Location;

import com.garvevo.mobilesdk.commons.SdkType;
import com.garvevo.mobilesdk.commons.device.AdContext;
import com.garvevo.mobilesdk.commons.device.AdvertisingIdInfo;
import com.garvevo.mobilesdk.commons.device.IdType;
import com.garvevo.mobilesdk.events.LocationMonitor;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.support.VersionInfo;
import com.garvevo.mobilesdk.publisher.LocationSource;
import com.garvevo.mobilesdk.publisher.Publisher;
import com.garvevo.mobilesdk.publisher.config.ContentAdRequest;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;

import java.text.MessageFormat;
import java.util.LinkedHashSet;
import java.util.Map;

public class CallUrlBuilder extends BaseUrlBuilder
{

    private static final Logger log = Logger.forClass(CallUrlBuilder.class);
    /**
     * Kept so build() can read the extra parameters after construction.
     */
    private ContentAdRequest config;
    private StringBuilder url = new StringBuilder();
    // this flag will be used in the validation process
    private boolean valid = true;

    public CallUrlBuilder(ContentAdRequest contentAdRequest, AdContext adContext, String flashVersion,
            String deliveryId, LocationMonitor locationMonitor)
    {
        this.config = contentAdRequest;
        appendParams(contentAdRequest, adContext, flashVersion, deliveryId, locationMonitor);
    }

    private void appendParams(ContentAdRequest config, AdContext adContext, String flashVersion,
            String deliveryId, LocationMonitor locationMonitor)
    {
        String protocol = config.getProtocol();
        String domain = config.getDomain();
        int port = config.getPort();
        String appName = config.getApplicationName();
        Integer group = config.getGroupId();
        String mpid = config.getAlias();

        // domain and port
        if (domain != null)
        {
            // Port 0 leaves the port out; domain d with port 8080 gives d:8080.
            String theDomain = (port != 0) ? domain + ":" + port : domain;
            // The '?' starts the query, and the pairs after it are separated by ';'.
            url.append(MessageFormat.format("{0}://{1}/adcall?", protocol, theDomain));
        }
        else
        {
            log.warn("The provided domain URL is null. Please provide a valid one.");
            // Construction keeps going so every missing setting is logged; isValid reports the
            // result.
            valid = false;
        }

        // mpid
        if (mpid != null)
        {
            // The alias is sent as mpid; only null is rejected here, so an empty alias still
            // passes.
            url.append(encodePair("mpid", mpid)).append(";");
            paramCount++;
        }
        else
        {
            log.warn("Please provide an mpid (placement id).");
            valid = false;
        }

        // app guid
        if (config.isAppGuidEnabled())
        {
            AdvertisingIdInfo idInfo = adContext.getAdvertisingIdInfo();
            // appguid only for an id type other than NONE; limitadtracking only for
            // ADVERTISING_ID.
            if (!idInfo.getIdType().equals(IdType.NONE))
            {
                url.append(encodePair("appguid", idInfo.getId())).append(";");
                paramCount++;
                if (IdType.ADVERTISING_ID.equals(idInfo.getIdType()))
                {
                    url.append(encodePair("limitadtracking", Boolean.toString(idInfo.isLimitAdTrackingEnabled())))
                            .append(";");
                    paramCount++;
                }
                url.append(encodePair("appguidsource", "os")).append(";");
                paramCount++;
            }
        }

        // append app name
        if (appName != null)
        {
            // Sent as kvappn through formatParam's kv prefix, with spaces encoded as '+'.
            url.append(formatParam("appn", appName)).append(";");
            paramCount++;
        }
        else
        {
            log.warn("The provided application name is null. Please provide a valid value.");
            valid = false;
        }

        // source
        url.append(encodePair("source", "sdk")).append(";");

        // connection type
        url.append(encodePair("connectiontype", adContext.getConnectionType())).append(";");

        // device manufacturer
        url.append(encodePair("devicemanufacturer", adContext.getDeviceManufacturer())).append(";");

        // device model
        url.append(encodePair("devicemodel", adContext.getDeviceModel())).append(";");

        // os
        url.append(encodePair("deviceos", adContext.getDeviceOs())).append(";");

        // screen width
        url.append(encodePair("screenwidth", adContext.getScreenWidth() + "")).append(";");

        // screen height
        url.append(encodePair("screenheight", adContext.getScreenHeight() + "")).append(";");

        // screen density
        url.append(encodePair("screendensity", densityFormat.format(adContext.getScreenDensity()))).append(";");

        // Counts source plus connection type, manufacturer, model, os and the three screen pairs,
        // eight in total.
        paramCount += 8; // screen width, screen height, screen density and 5
                         // other parameters

        // location
        if (shouldAddLocation())
        {
            Location userLocation = null;
            // An application-set location is used only when the source is APPLICATION and one
            // exists, and the monitor is then stopped; otherwise the monitor is started and its
            // last fix, possibly null, is read.
            if (Publisher.getLocationSource().equals(LocationSource.APPLICATION) && Publisher.getLocation() != null)
            {
                userLocation = Publisher.getLocation();
                locationMonitor.stop();
            }
            else
            {
                locationMonitor.start();
                userLocation = locationMonitor.getLastLocation();
            }

            if (userLocation != null)
            {
                // locations older than one day are ignored
                if ((userLocation.getTime() + 86400000L) < System.currentTimeMillis())
                {
                    log.debug("Location ignored since it's too old.");
                }
                else
                {
                    // coordinateFormat writes a dot and at most eight decimals whatever the device
                    // locale.
                    url.append(encodePair("lat", coordinateFormat.format(userLocation.getLatitude())))
                            .append(";");
                    url.append(encodePair("long", coordinateFormat.format(userLocation.getLongitude())))
                            .append(";");
                    paramCount += 2;
                }
            }
        }

        // device cell carrier
        String adCarrier = adContext.getCarrier();
        if (adCarrier != null)
        {
            url.append(formatParam("msdkcarrier", adCarrier)).append(";");
            paramCount++;
        }
        // timezone offset in minutes
        url.append("aduho").append("=").append(timezoneOffset()).append(";");

        // mversion
        url.append(formatParam("mversion", "5")).append(";");

        // sdk version
        url.append(encodePair("sdkversion", VersionInfo.getSafeVersion(SdkType.PUBLISHER))).append(";");
        // Counts mversion and sdkversion; aduho above is written raw because its sign is already
        // percent-encoded.
        paramCount += 2;

        // flashcapability
        url.append(formatParam("mflash", String.valueOf(flashVersion != null))).append(";");
        paramCount++;

        // optional flashver
        if (flashVersion != null)
        {
            // Present only with a flash version, when kvmflash is true.
            url.append(encodePair("flashver", String.valueOf(flashVersion))).append(";");
            paramCount++;
        }
        // random id
        url.append(encodePair("random", randomId())).append(";");

        // return JSON
        url.append(encodePair("rettype", "json")).append(";");
        // Counts random, a fresh 32-hex-digit id per builder, and rettype=json.
        paramCount += 2;

        // grouping id
        if (group != null)
        {
            url.append(encodePair("grp", integerFormat.format(group))).append(";");
            paramCount++;
        }

        // deliveryID
        if (deliveryId != null && deliveryId.length() > 0)
        {
            // Both null and empty delivery ids are skipped here.
            url.append(encodePair("deliveryID", deliveryId)).append(";");
            paramCount++;
        }

        // live test mode
        if (PersistenceClient.getFlagStore().isLiveTest())
        {
            // The live-test flag is read from the persisted flag store at construction.
            url.append(formatParam("mlivetest", "1")).append(";");
            paramCount++;
        }
    }

    /**
     * Routes base-class warnings to this class's logger.
     */
    @Override
    protected Logger getLogger()
    {
        return log;
    }

    /**
     * Method for building a call URL. If the extra parameters are added
     * successfully, the resulting URL size will not exceed 4 KB.
     * 
     * @return The call URL.
     */
    public String build()
    {
        // Extras are read only now, so their key limit uses the final paramCount; each
        // LinkedHashSet drops values repeated by a second build call.
        addParams(config.getExtraParameters());
        StringBuilder kValues = new StringBuilder();
        for (Map.Entry<String, LinkedHashSet<String>> entry : getParams().entrySet())
        {
            String extraParam = encodeValues(entry.getKey(), entry.getValue());
            // Entries that would take the length past 4096 are skipped and the loop goes on, so a
            // shorter later entry may still fit; with 4000 characters built, a 90-character entry
            // fits, then a 10-character one gives 4101 and is dropped.
            if ((url.length() + kValues.length() + extraParam.length()) <= 4096)
            {
                kValues.append(extraParam).append(";");
            }
            else
            {
                log.warn("URL maximum size has been reached. Ignoring parameter: " + extraParam);
            }
        }

        String result = url.toString().concat(kValues.toString());
        // Removes the single trailing ';' left by the last pair, built-in or extra.
        if (result.endsWith(";"))
        {
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }

    /**
     * False when the domain, alias or application name was null at construction.
     */
    public boolean isValid()
    {
        return valid;
    }

}
