/*
 * Builds a string key from an ad request's configuration and pairs it with a timestamp, which
 * stays 0 until setTimestamp is called. The constructor picks the key format from the config's
 * runtime type; for any other AdConfig the key stays null.
 */
package com.garvevo.mobilesdk.publisher.display.model;

import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.config.AdRequestConfig;
import com.garvevo.mobilesdk.publisher.config.ContentAdRequest;

/**
 * Object representing an event key and its timestamp.
 * 
 */

public class EventKey {

  private String key;
  private long timestamp;

  public EventKey(final AdConfig request) {
    if (request instanceof AdRequestConfig) {
      AdRequestConfig config = (AdRequestConfig) request;
      key = buildKey(config.getDomain(), config.getAlias(), config.getNetworkId(), config.getSubnetworkId());
    } else if (request instanceof ContentAdRequest) {
      ContentAdRequest contentConfig = (ContentAdRequest) request;
      key = buildKey(contentConfig.getAlias(), contentConfig.getDomain());
    }
  }

  public EventKey(final String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(final long timestamp) {
    this.timestamp = timestamp;
  }

  public static String buildKey(final String domain, final String alias, final Integer networkId, final Integer subnetworkId) {
    // Example: domain "d", networkId 3, subnetworkId null and alias "a" give "d-3-null-a"; null
    // parts print as the text null.
    return domain + "-" + networkId + "-" + subnetworkId + "-" + alias;
  }

  public static String buildKey(final String alias, final String domain) {
    // Alias comes first here, unlike the four-part form: alias "a" and domain "d" give "a-d".
    return alias + "-" + domain;
  }
}
