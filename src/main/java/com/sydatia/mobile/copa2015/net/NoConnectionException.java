/*
 * Checked Throwable with a fixed message saying no internet connection is available.
 */
package com.sydatia.mobile.copa2015.net;

public class NoConnectionException extends Throwable {
  public NoConnectionException() {
    super("Internet connection is not available.");
  }
}
