// A plain stand-in for the Vdopia SDK, which no registry serves, that lets the project's code run and
// rebuilds nothing of the service behind it. Its listener hears about each banner once the banner is shown
// and each in-app ad once it is loaded: an ad, or a failure while a test has set failLoads.
package com.vdopia.client.android;

import android.app.Activity;
import android.content.Context;

public final class VDO {
  // Set by tests only: banners and in-app ads fail instead of answering with an ad.
  public static volatile boolean failLoads;

  private static String name;
  private static Context context;
  private static AdEventListener listener;

  private VDO() {
  }

  public static synchronized void initialize(String appName, Context appContext) {
    name = appName;
    context = appContext;
  }

  public static synchronized void setListener(AdEventListener adEventListener) {
    listener = adEventListener;
  }

  public static VDOAdObject requestInApp(Activity activity) {
    return new VDOAdObject(activity);
  }

  // Tells the listener about the banner view or in-app ad object that has loaded.
  static synchronized void answerLoad(Object ad) {
    if (listener == null) {
      return;
    }
    if (failLoads) {
      listener.onAdFailed(ad);
    } else {
      listener.onAdReceived(ad);
    }
  }

  public interface AdEventListener {
    void onAdReceived(Object ad);

    void onAdFailed(Object ad);
  }
}
