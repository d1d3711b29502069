/*
 * Signs URL strings with HMAC-SHA256 and returns the signature Base64-encoded as ASCII text. The
 * key is read once, in the constructor, from the hmac.txt asset, and kept for every later sign
 * call. A missing or unreadable asset makes construction fail with IllegalStateException, and any
 * failure during signing is rethrown as HmacException.
 */
package com.sydatia.mobile.copa2015.common.hmac;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {

  private final String secret;

  public HmacSigner(Context context) {
    this.secret = readKey(context.getApplicationContext());
  }

  public String sign(String url) {
    try {
      // Both the key and the url are turned into bytes with the platform default charset.
      byte[] secretBytes = secret.getBytes();

      SecretKeySpec signingKey = new SecretKeySpec(secretBytes, "HmacSHA256");

      // A new Mac is made on each call, so sign shares no mutable state between calls.
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(signingKey);

      byte[] signature = mac.doFinal(url.getBytes());
      byte[] encoded = new org.apache.commons.codec.binary.Base64().encode(signature);
      return new String(encoded, "ASCII");
    } catch (Exception e) {
      throw new HmacException(e);
    }
  }

  private static String readKey(Context context) {
    BufferedReader bufferedReader = null;
    InputStreamReader inputStreamReader = null;
    InputStream inputStream = null;
    StringBuilder stringBuilder = new StringBuilder();
    try {
      inputStream = context.getResources().getAssets().open("hmac.txt");
      inputStreamReader = new InputStreamReader(inputStream);
      bufferedReader = new BufferedReader(inputStreamReader);
      String line;
      // readLine drops line terminators, so a key spread over several lines is joined with no
      // separator.
      while ((line = bufferedReader.readLine()) != null) {
        stringBuilder.append(line);
      }
    } catch (Exception e) {
      throw new IllegalStateException("Could not read HMAC key from assets");
    } finally {
      // This runs after success and after failure, and streams still null from an early failure
      // are skipped.
      closeQuietly(inputStream, inputStreamReader, bufferedReader);
    }
    return stringBuilder.toString();
  }

  /**
   * Close errors go to Crashlytics.logException and are not rethrown, so they do not replace the result or an
   * exception already thrown.
   */
  private static void closeQuietly(InputStream inputStream, InputStreamReader inputStreamReader, BufferedReader bufferedReader) {
    // All three closes share one try, so a failure on one close skips the closes after it.
    try {
      if (inputStreamReader != null) {
        inputStreamReader.close();
      }

      if (inputStream != null) {
        inputStream.close();
      }

      if (bufferedReader != null) {
        bufferedReader.close();
      }
    } catch (Exception ignore) {
      Crashlytics.logException(ignore);
    }
  }

}
