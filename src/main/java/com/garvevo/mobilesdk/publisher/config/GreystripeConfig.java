package com.garvevo.mobilesdk.publisher.config;

/**
 * Holds the Greystripe application id, which the publisher sets, and the fallback-only flag, which
 * stays false here.
 */
public class GreystripeConfig
{

    private String applicationId;
    private boolean fallbackOnly;

    public GreystripeConfig()
    {
    }

    public boolean isFallbackOnly()
    {
        return fallbackOnly;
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
