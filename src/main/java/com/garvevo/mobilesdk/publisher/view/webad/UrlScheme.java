/*
 * URL prefixes with their colons, matched with startsWith. UrlActionTask checks TEL, CALLTO and
 * MAILTO, and AdWebView rewrites CALLTO to TEL.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

public enum UrlScheme {

    TEL("tel:"),
    MAILTO("mailto:"),
    SMS("sms:"),
    CALLTO("callto:"),
    MARKET("market:"),
    GEO("geo:"),
    STREETVIEW("streetview:");

    private String scheme;

    UrlScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getScheme() {
        return scheme;
    }
}
