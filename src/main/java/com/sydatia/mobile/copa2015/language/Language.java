/*
 * Lists the supported languages, each with a short code and a separate locale tag; SPANISH, for
 * example, has code "es" and tag "es-ar".
 */
package com.sydatia.mobile.copa2015.language;

public enum Language {
    ENGLISH("en", "en"),
    SPANISH("es", "es-ar"),
    PORTUGAL("pt", "br");

    private String code;
    private String localeTag;

    Language (String code, String localeTag) {
        this.code = code;
        this.localeTag = localeTag;
    }

    public String getCode() {
        return code;
    }

    public String getLocaleTag() {
        return localeTag;
    }
}
