/*
 * Answers two network questions: whether the device has an active network right now, and whether a
 * caught error came from connectivity rather than from the server.
 */
package com.sydatia.mobile.copa2015.net;

import android.net.ConnectivityManager;

import retrofit.RetrofitError;

public class ConnectionChecker {

  /**
   * Only read, never reassigned after construction.
   */
  private ConnectivityManager connectivityManager;

  public ConnectionChecker(ConnectivityManager connectivityManager) {
    this.connectivityManager = connectivityManager;
  }

  /**
   * A non-null active network counts as connected.
   */
  public boolean isConnected() {
    return connectivityManager.getActiveNetworkInfo() != null;
  }

  /**
   * Only NoConnectionException and Retrofit NETWORK failures count; HTTP and conversion errors do
   * not.
   */
  public static boolean isNetworkError(Throwable t) {
    // A RetrofitError of kind HTTP, such as a 404, gives false here; a socket timeout reported as
    // NETWORK gives true.
    return t instanceof NoConnectionException ||
        (t instanceof RetrofitError && ((RetrofitError) t).getKind().equals(RetrofitError.Kind.NETWORK));
  }
}
