/*
 * Checks two sides of an ad request: the URL that UrlBuilder makes from an AdRequestConfig and an
 * AdContext, and how AdResponseParser reads the server's JSON answer. Every test connects
 * PersistenceClient to the Robolectric application before it builds or parses anything. The URL
 * test fixes every config field, builds once, checks the pieces and how they are encoded, then
 * clears the alias and expects a UrlBuildException. The parser tests feed short JSON strings and
 * check which fields come back set and which come back null.
 */
package com.garvevo.mobilesdk.publisher.url;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.garvevo.mobilesdk.commons.device.AdContext;
import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.publisher.config.AdRequestConfig;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.ResultType;
import com.garvevo.mobilesdk.publisher.parser.AdResponseParser;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdRequestRulesTest
{

    @Test
    public void theRequestUrlCarriesThePlacementDeviceAndExtraParameters() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        PersistenceClient.connect(context);
        MonitorManager monitors = new MonitorManager(context);
        AdRequestConfig config = new AdRequestConfig();
        config.setDomain("127.0.0.1");
        config.setPort(8080);
        config.setNetworkId(1234);
        config.setSubnetworkId(5);
        config.setAlias("home pencil");
        config.setApplicationName("Copa");
        // Two values for one key are expected as kvlang=es:pt+br: the key gets a kv prefix, the
        // values are joined with a colon and the space becomes a plus sign.
        config.getExtraParameters().put("lang", Arrays.asList("es", "pt br"));
        // The assertion below expects this key to be left out of the URL altogether.
        config.getExtraParameters().put("section_of_the_app", Collections.singletonList("home"));
        AdContext device = new AdContext(context, monitors.getNetworkMonitor());

        // The third and fourth arguments show up in the URL as flashver=11.1 and deliveryID=d-7.
        String url = new UrlBuilder().build(config, device, "11.1", "d-7", monitors.getLocationMonitor());

        // The alias with a space is expected as alias=home+pencil, and the network and subnetwork
        // ids as the path segment 1234.5.
        assertTrue(url, url.startsWith("http://127.0.0.1:8080/adsdk/3.0/1234.5/0/0/-1/GARVEVO;alias=home+pencil;"
                + "kvappn=Copa;kvmversion=5;sdkversion=1_0_0;connectiontype="));
        assertTrue(url, url.contains(";screendensity=1.0;kvmflash=true;flashver=11.1;")
                && url.contains(";deliveryID=d-7;tagType=banner;kvlang=es:pt+br"));
        // Besides dropping the section key, the parameter list must not end with a trailing
        // separator.
        assertTrue(url, !url.contains("section") && !url.endsWith(";"));
        config.setAlias(null);
        try
        {
            // The flash version and delivery id are null too, so this checks that the missing
            // alias alone makes build throw.
            new UrlBuilder().build(config, device, null, null, monitors.getLocationMonitor());
            fail("a request without alias is built");
        }
        catch (UrlBuildException expected)
        {
        }
        // Reached only when every assertion above has passed.
        monitors.stop();
    }

    @Test
    public void theAnswerGivesStatusRefreshIntervalAndSignalCodes() throws Exception
    {
        PersistenceClient.connect(RuntimeEnvironment.getApplication());
        AdResponseParser parser = new AdResponseParser();

        // Three signal codes are in the snippet, but only 12 and 7 are expected among the view
        // ids, not 1234.
        AdResponse ad = parser.parse("{\"deliveryStatus\":\"default\",\"type\":\"simple\",\"refreshInterval\":45,"
                + "\"adSnippet\":\"a__signal_code__=12;b__signal_code__=7;c__signal_code__=1234;\"}");
        assertEquals(ResultType.DEFAULT, ad.getResultType());
        assertEquals(Integer.valueOf(45), ad.getRefreshRate());
        assertArrayEquals(new int[] {12, 7}, ad.getSignals().getViewIds());

        // An unknown status gives a null result type, a missing refreshInterval a null rate, and a
        // snippet without signal markers null signals rather than an empty set.
        ad = parser.parse("{\"deliveryStatus\":\"maybe\",\"adSnippet\":\"<script>no signal</script>\"}");
        assertNull(ad.getResultType());
        assertNull(ad.getRefreshRate());
        assertNull(ad.getSignals());
        assertEquals(ResultType.SUCCESS, parser.parse("{\"deliveryStatus\":\"success\"}").getResultType());
    }

    @Test
    public void aFlagOtherThanZeroOrOneIsSkippedAndTheRestRead() throws Exception
    {
        PersistenceClient.connect(RuntimeEnvironment.getApplication());

        // cacheable 2 reads as false while offlineEnabled 1 reads as true, and the bad flag does
        // not stop deliveryID from being read.
        AdResponse ad = new AdResponseParser().parse("{\"cacheable\":2,\"offlineEnabled\":1,\"deliveryID\":\"d-1\"}");
        assertFalse(ad.isCacheable());
        assertTrue(ad.isOfflineEnabled());
        assertEquals("d-1", ad.getDeliveryId());
    }
}
