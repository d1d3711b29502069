package com.garvevo.mobilesdk.publisher.config;

/**
 * Holds the Greystripe application id, which the publisher sets, and the enabled flag, which stays
 * false here.
 */
public class GreystripeConfig
{

    private String applicationId;
    private boolean enabled;

    public GreystripeConfig()
    {
    }

    public boolean getEnabled()
    {
        return enabled;
    }

    public String getApplicationId()
    {
        return applicationId;
    }

    public void setApplicationId(String applicationId)
    {
        this.applicationId = applicationId;
    }
}
