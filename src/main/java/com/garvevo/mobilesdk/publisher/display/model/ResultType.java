/*
 * Two response outcomes with their wire strings; fromValue matches exactly, so "success" gives
 * SUCCESS, while null, "Success" or unknown text give null.
 */
package com.garvevo.mobilesdk.publisher.display.model;

/**
 * Result types for Ad Responses
 * 
 */
public enum ResultType {
  SUCCESS("success"), DEFAULT("default");

  private String value;

  private ResultType(final String value) {
    this.value = value;
  }

  public static ResultType fromValue(final String value) {
    if (value != null) {
      for (ResultType rt : ResultType.values()) {
        if (value.equals(rt.value)) {
          return rt;
        }
      }
    }
    return null;
  }

}
