package com.garvevo.mobilesdk.publisher.config;

/**
 * An ad-server ("adsdk") request: where the server lives and which network, subnetwork and alias to ask for.
 */
public class AdRequestConfig extends AdConfig
{

    private String protocol = "http";
    private String domain;
    private int port;
    private Integer networkId;
    private Integer subnetworkId;
    private String alias;
    private String applicationName;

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

    public int getPort()
    {
        return port;
    }

    public void setPort(int port)
    {
        this.port = port;
    }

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
}
