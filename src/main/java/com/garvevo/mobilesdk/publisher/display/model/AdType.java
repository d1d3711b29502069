/*
 * Ad formats of a response, each tied to a lowercase wire string.
 */
package com.garvevo.mobilesdk.publisher.display.model;

/**
 * Ad Type enum for Ad Responses
 * 
 */
public enum AdType {
  GARVEVO_SIMPLE("simple"), GARVEVO_RICH("rich"), MEDIATION("mediation"), ORMMA("ormma"), MRAID("mraid");

  private String value;

  private AdType(final String value) {
    this.value = value;
  }

  /**
   * Exact, case-sensitive match: "mraid" gives MRAID, while "MRAID", unknown text or null give
   * null.
   */
  public static AdType fromValue(final String value) {
    if (value != null) {
      for (AdType at : AdType.values()) {
        if (value.equals(at.value)) {
          return at;
        }
      }
    }
    return null;
  }
}
