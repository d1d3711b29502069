package com.garvevo.mobilesdk.publisher.millennial;

import java.util.Hashtable;

/**
 * Holds data for configuring a Millennial Ad.
 */
public class MillennialConfig {

    /**
     * Used as the APID for both the inline and interstitial MMAdView; the factory refuses to build
     * when it is null.
     */
    private String apid;
    private String adType;

    /**
     * Passed to the MMAdView constructor as its extras; neither this class nor the factory checks
     * it for null.
     */
    private Hashtable<String, String> extras;

    private boolean fallbackOnly;

    /**
     * Determines if the ad is treated as a fallback only.
     */
    public boolean isFallbackOnly() {
        return fallbackOnly;
    }

    /**
     * Retrieves the APID.
     */
    public String getApid() {
        return apid;
    }

    public void setApid(String apid) {
        this.apid = apid;
    }

    /**
     * Retrieves the provided ad-type.
     */
    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    /**
     * Retrieves a <code>Hashtable</code> of the provided ad extras.
     */
    public Hashtable<String, String> getExtras() {
        return extras;
    }

    public void setExtras(Hashtable<String, String> extras) {
        this.extras = extras;
    }
}
