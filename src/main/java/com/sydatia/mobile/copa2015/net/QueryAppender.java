/*
 * Adds a fixed query parameter to URLs that contain a given token and do not yet contain the
 * parameter text.
 */
package com.sydatia.mobile.copa2015.net;

public class QueryAppender {
  private final String token;
  private final String param;

  public QueryAppender(String token, String param) {
    this.token = token;
    this.param = param;
  }

  public final String append(String url) {
    // Example: with param lang=en, a tokened a/b?x=1 becomes a/b?x=1&lang=en, and a tokened a/b
    // becomes a/b?lang=en.
    return url.contains(token) ? url + (url.contains(param) ? "" : separator(url) + param) : url;
  }

  private String separator(String url) {
    return url.contains("?") ? "&" : "?";
  }
}
