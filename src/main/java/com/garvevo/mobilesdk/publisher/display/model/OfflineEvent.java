/*
 * A stored tracking request: the URL to call, its event type, its creation time and an id.
 * OfflineEventTracker fills url, type and timestamp before insert and takes the event back from
 * insertEvent; OfflineEventReporter later requests the url and deletes the event.
 */
package com.garvevo.mobilesdk.publisher.display.model;

/**
 * An event to be reported.
 * 
 */
public class OfflineEvent {

  private long id;

  private long timestamp;

  private String url;

  private OfflineEventType type;

  public long getId() {
    return id;
  }

  public void setId(final long id) {
    this.id = id;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(final String url) {
    this.url = url;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(final long timestamp) {
    this.timestamp = timestamp;
  }

  public OfflineEventType getType() {
    return type;
  }

  public void setType(final OfflineEventType type) {
    this.type = type;
  }

  @Override
  public String toString() {
    return "OfflineEvent [id=" + id + ", offlineEventType=" + type + ", timestamp=" + timestamp + ", url=" + url + "]";
  }
}
