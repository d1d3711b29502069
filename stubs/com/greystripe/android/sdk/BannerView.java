// A plain stand-in for the Greystripe SDK's banner view, which no registry serves, that lets the
// project's code run and rebuilds nothing of the service behind it. Each refresh is answered at once to its
// listeners: the view itself is the plain blank ad, or the refresh fails while a test has set failLoads.
package com.greystripe.android.sdk;

import android.app.Activity;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BannerView extends View {
  // Set by tests only: refreshes fail instead of answering with an ad.
  public static volatile boolean failLoads;

  private final List<BannerListener> listeners = new CopyOnWriteArrayList<>();
  private int refreshCount;

  public BannerView(Activity activity) {
    super(activity);
  }

  public void addListener(BannerListener listener) {
    listeners.add(listener);
  }

  public void refresh() {
    refreshCount++;
    for (BannerListener listener : listeners) {
      if (failLoads) {
        listener.onFailedToReceiveAd(this);
      } else {
        listener.onReceivedAd(this);
      }
    }
  }
}
