/*
 * Gives the start of the current fifteen-minute window as epoch seconds in text, so every call
 * within one window returns the same value.
 */
package com.sydatia.mobile.copa2015.common;

public final class TimeBucket {

  public static String currentTimeBucket() {
    long timeBucketInSec = 15 * 60;
    long currentTimeInSec = System.currentTimeMillis() / 1000;
    // Example: at 1000 seconds, 1000 % 900 is 100, so the bucket is 900.
    long bucket = currentTimeInSec - (currentTimeInSec % timeBucketInSec);
    return String.valueOf(bucket);
  }
}
