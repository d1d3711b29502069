// A plain stand-in for the Vdopia SDK, which no registry serves, that lets the project's code run and
// rebuilds nothing of the service behind it.
package com.vdopia.client.android;

import android.app.Activity;
import android.content.Context;

public final class VDO {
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

  public interface AdEventListener {
  }
}
