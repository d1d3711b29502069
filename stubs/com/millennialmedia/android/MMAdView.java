// A plain stand-in for the Millennial Media SDK's ad view, which no registry serves, that lets the
// project's code run and rebuilds nothing of the service behind it.
package com.millennialmedia.android;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.Hashtable;

public class MMAdView extends FrameLayout {
  private final String apid;
  private final String adType;
  private final int refreshRate;
  private final Hashtable<String, String> extras;
  private MMAdListener listener;
  private int adCalls;

  public MMAdView(Activity activity, String apid, String adType, int refreshRate, Hashtable<String, String> extras) {
    super(activity);
    this.apid = apid;
    this.adType = adType;
    this.refreshRate = refreshRate;
    this.extras = extras;
  }

  public void setListener(MMAdListener listener) {
    this.listener = listener;
  }

  public void callForAd() {
    adCalls++;
  }

  public interface MMAdListener {
  }
}
