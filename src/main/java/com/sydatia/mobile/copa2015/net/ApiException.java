/*
 * Checked exception with an API error message; it extends Throwable directly, so catching
 * Exception does not catch it.
 */
package com.sydatia.mobile.copa2015.net;

public class ApiException extends Throwable {
  public ApiException(String message) {
    super(message);
  }
}
