package com.garvevo.mobilesdk.publisher.config;

/**
 * Holds the Greystripe application id and enabled flag. Both stay null and false here.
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
}
