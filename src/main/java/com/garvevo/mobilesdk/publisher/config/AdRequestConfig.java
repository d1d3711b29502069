/*
 * Adds two optional ids to the base placement settings. Both are boxed Integers that stay null
 * until set, so a request can leave either one out.
 */
package com.garvevo.mobilesdk.publisher.config;

/**
 * An ad-server ("adsdk") request: where the server lives and which network, subnetwork and alias to ask for.
 */
public class AdRequestConfig extends AdConfig
{

    private Integer networkId;
    private Integer subnetworkId;

    public Integer getNetworkId()
    {
        return networkId;
    }

    public void setNetworkId(Integer networkId)
    {
        this.networkId = networkId;
    }

    public Integer getSubnetworkId()
    {
        return subnetworkId;
    }

    public void setSubnetworkId(Integer subnetworkId)
    {
        this.subnetworkId = subnetworkId;
    }
}
