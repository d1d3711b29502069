/*
 * Mutable settings bean for one ad placement, filled by the app through setters and read by the
 * request, display and mediation code. Fields start with usable defaults: http, port 0, an inline
 * placement, empty extras, no cacheable extensions and no mediation partners. The partner
 * configurations and the mediation history start null. They are set apart from the partner list,
 * so nothing keeps the two in step.
 */
package com.garvevo.mobilesdk.publisher.config;

import com.garvevo.mobilesdk.publisher.adapter.AdSettings;
import com.garvevo.mobilesdk.publisher.display.PlacementType;
import com.garvevo.mobilesdk.publisher.display.model.MediationPartner;
import com.garvevo.mobilesdk.publisher.mediation.admob.AdMobConfig;
import com.garvevo.mobilesdk.publisher.millennial.MillennialConfig;
import com.garvevo.mobilesdk.publisher.mobsmith.MediationConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The configuration of an ad placement that the app hands to the banner view: where the ad server
 * lives, which placement to ask for, and how the ad is shown. Mediation needs the partners listed in
 * getMediationPartners and each one's configuration set; the partner configurations stay null
 * otherwise.
 */
public class AdConfig
{

    private String protocol = "http";
    private String domain;
    private int port;
    private String alias;
    private String applicationName;
    private Integer groupId;
    private boolean appGuidEnabled;
    /**
     * Each parameter name maps to a list, so one name can carry several values. The getter hands
     * out this live map, so callers add parameters by changing it.
     */
    private Map<String, List<String>> extraParameters = new HashMap<String, List<String>>();
    /**
     * Defaults to INLINE, so an app that never calls setPlacementType gets an inline placement.
     */
    private PlacementType placementType = PlacementType.INLINE;
    private boolean closeButtonEnabled;
    /**
     * Starts as a fresh object with source type 0, which means the SDK's own close button; the
     * getter returns it for changing in place.
     */
    private CloseButtonProperties closeButtonProperties = new CloseButtonProperties();
    private boolean autoHideEnabled;
    private boolean skipLandingPageDetection;
    /**
     * Empty rather than null, so callers can loop over it without a null check; the getter returns
     * the array itself.
     */
    private String[] cacheableMediaExtensions = new String[0];
    /**
     * Empty list by default; the getter returns the live collection, so partners are added by
     * changing it.
     */
    private Collection<MediationPartner> mediationPartners = new ArrayList<MediationPartner>();
    private String mediationSdk;
    /**
     * The partners that failed in the running mediation transaction, comma separated; sent back to
     * the server as X-Failed-Mediation-SDK and cleared when the transaction ends.
     */
    private String mediationHistory;
    private AdMobConfig adMobConfig;
    private MillennialConfig millennialConfig;
    private MediationConfig mediationConfig;
    private GreystripeConfig greystripeConfig;
    /**
     * Typed as AdSettings, unlike the dedicated config classes of the other partners.
     */
    private AdSettings vdopiaSettings;

    public String getProtocol()
    {
        return protocol;
    }

    public void setProtocol(String protocol)
    {
        this.protocol = protocol;
    }

    public String getDomain()
    {
        return domain;
    }

    public void setDomain(String domain)
    {
        this.domain = domain;
    }

    /**
     * 0 means the protocol's default port.
     */
    public int getPort()
    {
        return port;
    }

    public void setPort(int port)
    {
        this.port = port;
    }

    public String getAlias()
    {
        return alias;
    }

    public void setAlias(String alias)
    {
        this.alias = alias;
    }

    public String getApplicationName()
    {
        return applicationName;
    }

    public void setApplicationName(String applicationName)
    {
        this.applicationName = applicationName;
    }

    /**
     * Integer rather than int, so it can be null, as it is by default.
     */
    public Integer getGroupId()
    {
        return groupId;
    }

    public boolean isAppGuidEnabled()
    {
        return appGuidEnabled;
    }

    public Map<String, List<String>> getExtraParameters()
    {
        return extraParameters;
    }

    public PlacementType getPlacementType()
    {
        return placementType;
    }

    /**
     * INTERSTITIAL shows the web ad with the native close button.
     */
    public void setPlacementType(PlacementType placementType)
    {
        this.placementType = placementType;
    }

    public boolean isCloseButtonEnabled()
    {
        return closeButtonEnabled;
    }

    public CloseButtonProperties getCloseButtonProperties()
    {
        return closeButtonProperties;
    }

    public boolean isAutoHideEnabled()
    {
        return autoHideEnabled;
    }

    /**
     * True hides the banner when the refresh interval runs out instead of refreshing it.
     */
    public void setAutoHideEnabled(boolean autoHideEnabled)
    {
        this.autoHideEnabled = autoHideEnabled;
    }

    /**
     * True skips the detection of landing-page redirects on clicks.
     */
    public boolean isSkipLandingPageDetection()
    {
        return skipLandingPageDetection;
    }

    public String[] getCacheableMediaExtensions()
    {
        return cacheableMediaExtensions;
    }

    public Collection<MediationPartner> getMediationPartners()
    {
        return mediationPartners;
    }

    public String getMediationSdk()
    {
        return mediationSdk;
    }

    /**
     * Returns the mediationHistory field under the header's name; null while no partner has failed
     * in the transaction.
     */
    public String getFailedMediationSdk()
    {
        return mediationHistory;
    }

    /**
     * Replaces the whole value: to add a partner the caller builds the new comma-separated string,
     * as a then a,b.
     */
    public void setMediationHistory(String mediationHistory)
    {
        this.mediationHistory = mediationHistory;
    }

    public AdMobConfig getAdMobConfig()
    {
        return adMobConfig;
    }

    public void setAdMobConfig(AdMobConfig adMobConfig)
    {
        this.adMobConfig = adMobConfig;
    }

    public MillennialConfig getMillennialConfig()
    {
        return millennialConfig;
    }

    public void setMillennialConfig(MillennialConfig millennialConfig)
    {
        this.millennialConfig = millennialConfig;
    }

    public MediationConfig getMediationConfig()
    {
        return mediationConfig;
    }

    public void setMediationConfig(MediationConfig mediationConfig)
    {
        this.mediationConfig = mediationConfig;
    }

    public GreystripeConfig getGreystripeConfig()
    {
        return greystripeConfig;
    }

    public void setGreystripeConfig(GreystripeConfig greystripeConfig)
    {
        this.greystripeConfig = greystripeConfig;
    }

    public AdSettings getVdopiaSettings()
    {
        return vdopiaSettings;
    }

    public void setVdopiaSettings(AdSettings vdopiaSettings)
    {
        this.vdopiaSettings = vdopiaSettings;
    }
}
