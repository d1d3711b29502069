/*
 * Builds the path-style ad request URL from an AdRequestConfig and the device context. The
 * constructor writes the fixed path and every built-in parameter into one StringBuilder and counts
 * each in the inherited paramCount. For each missing required setting it logs a warning and clears
 * the valid flag rather than stopping. build() later merges the config's extra parameters, whose
 * key budget depends on paramCount, and joins them under a 4096-character cap. UrlBuilder checks
 * isValid on the constructed builder before calling build.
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
import com.garvevo.mobilesdk.publisher.config.AdRequestConfig;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;

import java.text.MessageFormat;
import java.util.LinkedHashSet;
import java.util.Map;

public class AdUrlBuilder extends BaseUrlBuilder
{
    private static final Logger log = Logger.forClass(AdUrlBuilder.class);

    /**
     * Kept so build() can read the extra parameters after the constructor has finished.
     */
    private AdRequestConfig config;
    /**
     * Holds the path and built-in pairs; each pair is followed by ';', so after construction the
     * text ends with a separator that build() later trims or follows with extras.
     */
    private StringBuilder url = new StringBuilder();
    // this flag will be used in the validation process
    private boolean valid = true;

    public AdUrlBuilder(AdRequestConfig adRequestConfig, AdContext adContext, String flashVersion,
            String deliveryId, LocationMonitor locationMonitor)
    {
        this.config = adRequestConfig;
        // All built-in URL text is produced here in the constructor, from the values the config,
        // context and location sources return at this moment.
        appendParams(adRequestConfig, adContext, flashVersion, deliveryId, locationMonitor);
    }

    private void appendParams(AdRequestConfig config, AdContext adContext, String flashVersion,
            String deliveryId, LocationMonitor locationMonitor)
    {
        final String protocol = config.getProtocol();
        final String domain = config.getDomain();
        final int port = config.getPort();
        final Integer networkId = config.getNetworkId();
        final Integer subnetworkId = config.getSubnetworkId();
        final String appName = config.getApplicationName();
        final String alias = config.getAlias();
        final Integer group = config.getGroupId();

        // domain and port
        if (domain != null)
        {
            // A port of 0 leaves the port out: domain d with port 8080 gives d:8080, with port 0
            // just d.
            String theDomain = (port != 0) ? domain + ":" + port : domain;
            url.append(MessageFormat.format("{0}://{1}/adsdk/", protocol, theDomain));
        }
        else
        {
            log.warn("The provided domain URL is null. Please provide a valid one.");
            // Construction carries on after a missing setting so every problem is logged; the flag
            // records the failure for isValid.
            valid = false;
        }

        // fixed path segment
        url.append("3.0").append("/");

        // network.subnetwork
        if (networkId != null && subnetworkId != null)
        {
            // Both ids go through integerFormat first so MessageFormat receives strings and
            // applies no locale grouping of its own; network 1234 and subnetwork 5 give 1234.5/.
            url.append(MessageFormat.format("{0}.{1}", integerFormat.format(networkId), integerFormat.format(subnetworkId))).append("/");
        }
        else
        {
            log.warn("The provided network id / subnetwork id are not valid. Network id:" + networkId
                    + ". Subnetwork id: " + subnetworkId + ".");
            valid = false;
        }

        // fixed path segments
        url.append("0").append("/");

        url.append("0").append("/");

        url.append("-1").append("/");

        // "GARVEVO;" closes the path. After it, parameters are separated by ';' and every pair ends
        // with one; build() trims the last.
        url.append("GARVEVO").append(";");

        // alias
        if (alias != null && getValidator().isNotEmpty(alias))
        {
            // Each counted built-in pair raises paramCount, which addParam adds to the number of
            // extra keys when applying its limit of 32.
            url.append(encodePair("alias", alias)).append(";");
            paramCount++;
        }
        else
        {
            log.warn("The provided ad alias is not valid: " + alias + ".");
            valid = false;
        }

        // application name
        if (appName != null)
        {
            // formatParam adds the kv prefix before encoding, so an application name of My App is
            // sent as kvappn=My+App.
            url.append(formatParam("appn", appName)).append(";");
            paramCount++;
        }
        else
        {
            log.warn("The provided application name is null. Please provide a valid value.");
            valid = false;
        }

        // app guid
        if (config.isAppGuidEnabled())
        {
            AdvertisingIdInfo idInfo = adContext.getAdvertisingIdInfo();
            // appguid is added only for an id type other than NONE; limitadtracking follows only
            // for ADVERTISING_ID, and appguidsource is then fixed to os.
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

        // mversion
        url.append(formatParam("mversion", "5")).append(";");

        // sdk version
        url.append(encodePair("sdkversion", VersionInfo.getSafeVersion(SdkType.PUBLISHER))).append(";");

        // connection type
        url.append(encodePair("connectiontype", adContext.getConnectionType())).append(";");

        // device manufacturer
        url.append(encodePair("devicemanufacturer", adContext.getDeviceManufacturer())).append(";");

        // device model
        url.append(encodePair("devicemodel", adContext.getDeviceModel())).append(";");

        // os
        url.append(encodePair("deviceos", adContext.getDeviceOs())).append(";");

        // screenwidth
        url.append(encodePair("screenwidth", "" + adContext.getScreenWidth())).append(";");

        // screenheight
        url.append(encodePair("screenheight", "" + adContext.getScreenHeight())).append(";");

        // screendensity
        url.append(encodePair("screendensity", densityFormat.format(adContext.getScreenDensity()))).append(";");

        // The nine pairs from mversion through screendensity are counted together here rather than
        // one by one.
        paramCount += 9; // screen width, screen height, screen density and 6
                         // other parameters

        // flashcapability
        url.append(formatParam("mflash", String.valueOf(flashVersion != null))).append(";");
        paramCount++;

        // optional flashver
        if (flashVersion != null)
        {
            // Added only with a non-null flashVersion, matching kvmflash=true just above.
            url.append(encodePair("flashver", String.valueOf(flashVersion))).append(";");
            paramCount++;
        }

        // location
        if (shouldAddLocation())
        {
            Location userLocation = null;
            // An application-set location is used only when the source is APPLICATION and one
            // exists, and the monitor is then stopped. Otherwise, including APPLICATION with no
            // location yet, the monitor is started and its last fix is read, which may be null.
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

            // A null fix adds nothing. A fix older than 86400000 ms (24 hours) is skipped: one
            // taken 25 hours ago logs a debug line, one taken 23 hours ago is sent.
            if (userLocation != null)
            {
                // locations older than one day are ignored
                if ((userLocation.getTime() + 86400000L) < System.currentTimeMillis())
                {
                    log.debug("Location ignored since it's too old.");
                }
                else
                {
                    // coordinateFormat uses US symbols and up to eight decimals, so latitude
                    // 52.52000660 becomes 52.5200066 with a dot whatever the device locale.
                    url.append(encodePair("lat", coordinateFormat.format(userLocation.getLatitude()))).append(
                            ";");
                    url.append(encodePair("long", coordinateFormat.format(userLocation.getLongitude())))
                            .append(";");
                    paramCount += 2;
                }
            }
        }

        // device cell carrier
        String adCarrier = adContext.getCarrier();
        // The carrier pair is left out when the context reports none.
        if (adCarrier != null)
        {
            url.append(formatParam("msdkcarrier", adCarrier)).append(";");
            paramCount++;
        }

        // timezone offset in minutes
        url.append("aduho").append("=").append(timezoneOffset()).append(";");

        // random id
        url.append(encodePair("random", randomId())).append(";");
        // aduho above is appended raw because timezoneOffset already percent-encodes its sign;
        // random gets a new 32-hex-digit UUID for each builder.
        paramCount++;

        // grouping id
        if (group != null)
        {
            // integerFormat writes the group id without separators, e.g. 42 as grp=42.
            url.append(encodePair("grp", integerFormat.format(group))).append(";");
            paramCount++;
        }

        // deliveryID
        if (deliveryId != null)
        {
            // Only null is skipped here, so an empty deliveryId is sent as deliveryID with no
            // value.
            url.append(encodePair("deliveryID", deliveryId)).append(";");
            paramCount++;
        }

        // banner tag type
        url.append(encodePair("tagType", "banner")).append(";");
        paramCount++;

        // live test mode
        if (PersistenceClient.getFlagStore().isLiveTest())
        {
            // The live-test flag is read from the persisted flag store when the builder is
            // constructed.
            url.append(formatParam("mlivetest", "1")).append(";");
            paramCount++;
        }
    }

    /**
     * Method for building an ad request URL. If the extra parameters are added
     * successfully, the resulting URL size will not exceed 4 KB.
     * 
     * @return The ad URL
     */
    public String build()
    {
        // Extras are read now rather than in the constructor, so their key limit sees the final
        // paramCount; a second build call adds them to the same inherited map again, where each
        // LinkedHashSet drops repeated values.
        addParams(config.getExtraParameters());
        StringBuilder kValues = new StringBuilder();
        for (Map.Entry<String, LinkedHashSet<String>> entry : getParams().entrySet())
        {
            String extraParam = encodeValues(entry.getKey(), entry.getValue());
            // An entry is kept only if the URL so far plus it fits in 4096 characters, and the
            // loop continues after a rejection, so a shorter later entry can still fit. Example:
            // with 4000 characters built, a 90-character entry fits (4090), then a 10-character
            // one does not (4000 + 91 + 10 = 4101).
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
        // Each appended pair ends with ';', so exactly one trailing separator is removed, whether
        // it came from the last extra or the last built-in pair.
        if (result.endsWith(";"))
        {
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }

    /**
     * False if the domain, network or subnetwork id, alias or application name was missing during
     * construction.
     */
    public boolean isValid()
    {
        return valid;
    }

    /**
     * Lets the base class log its addParam and encoding warnings under this class.
     */
    @Override
    protected Logger getLogger()
    {
        return log;
    }
}
