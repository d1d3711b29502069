/*
 * Unchecked wrapper for any failure while computing a URL signature.
 */
package com.sydatia.mobile.copa2015.common.hmac;

public class HmacException extends IllegalStateException {

  public HmacException(Throwable throwable) {
    super("Error occured while generating hmac for url", throwable);
  }
}
