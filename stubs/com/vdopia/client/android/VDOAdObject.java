// A plain stand-in for the Vdopia SDK's in-app ad object, which no registry serves, that lets the
// project's code run and rebuilds nothing of the service behind it.
package com.vdopia.client.android;

import android.app.Activity;

public class VDOAdObject {
  private final Activity activity;
  private Object target;
  private double value;
  private int loadCalls;

  VDOAdObject(Activity activity) {
    this.activity = activity;
  }

  public void loadAndDisplayAd(Object target, double value) {
    this.target = target;
    this.value = value;
    loadCalls++;
    VDO.answerLoad(this);
  }
}
