/*
 * Builds one ad request from a slot, a language and a placement. The server URI is parsed on every
 * call, so a changed property takes effect on the next request. A malformed value makes URI.create
 * throw IllegalArgumentException.
 */
package com.sydatia.mobile.copa2015.ads.garvevo;

import com.garvevo.mobilesdk.publisher.config.AdRequestConfig;
import com.sydatia.mobile.copa2015.ads.AdSlot;
import com.sydatia.mobile.copa2015.language.LanguageOption;

import java.net.URI;
import java.util.Locale;

/**
 * Builds the ad server request for a slot, a language and a placement: one network for the app,
 * a subnetwork per language and an alias per slot and placement. The server's address is the
 * system property copa.ads.url.
 */
public final class AdConfigurationFactory {
    /**
     * The same network id goes into every request, whatever the slot or language.
     */
    private static final int NETWORK_ID = 2015;
    private static final String APPLICATION_NAME = "copa2015";

    private AdConfigurationFactory() {
    }

    /**
     * The home screen's ads, which have no placement of their own.
     */
    public static AdRequestConfig create(AdSlot slot, LanguageOption language) {
        return create(slot, language, AdPlacement.HOMEPAGE);
    }

    public static AdRequestConfig create(AdSlot slot, LanguageOption language, AdPlacement placement) {
        // When the property is unset, the default URI has no port, so the port below ends up 0.
        URI server = URI.create(System.getProperty("copa.ads.url", "http://ads.example"));
        AdRequestConfig config = new AdRequestConfig();
        config.setProtocol(server.getScheme());
        config.setDomain(server.getHost());
        // URI reports a missing port as -1; the SDK writes no port for 0.
        config.setPort(Math.max(server.getPort(), 0));
        config.setNetworkId(NETWORK_ID);
        // Ordinals start at 0, so the first Language constant maps to subnetwork 1 and each later
        // one to the next number; reordering that enum changes the ids sent.
        config.setSubnetworkId(language.language.ordinal() + 1);
        config.setAlias((slot.name() + "_" + placement.name()).toLowerCase(Locale.US));
        config.setApplicationName(APPLICATION_NAME);
        return config;
    }
}
