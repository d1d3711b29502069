package com.garvevo.mobilesdk.publisher.mobsmith;

import com.mobsmith.sdk.MBSAdRequest;

/**
 * Holds data for configuring a Mobsmith Ad.
 */
public class MediationConfig {

    /**
     * Handed to requestMBSAd on every request, including reloads through updateAd.
     */
    private MBSAdRequest adRequest;

    /**
     * Returns the configuration of the Mobsmith ad.
     */
    public MBSAdRequest getAdRequest() {
        return adRequest;
    }

    public void setAdRequest(MBSAdRequest adRequest) {
        this.adRequest = adRequest;
    }
}
