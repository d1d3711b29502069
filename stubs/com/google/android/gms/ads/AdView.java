// A plain stand-in for the Google Mobile Ads SDK's banner view (play-services-ads, whose real view asks
// Google's ad servers, off this machine, for each ad: see the README), that lets the project's code run and
// rebuilds nothing of the service behind it. Each load is answered at once with a plain blank view as the ad,
// or with a failure while a test has set failLoads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
  // Set by tests only: loads of banners and interstitials fail (no fill) instead of answering with an ad.
  public static volatile boolean failLoads;

  private AdSize adSize;
  private String adUnitId;
  private AdListener adListener;
  private View adContent;
  private boolean paused;

  public AdView(Context context) {
    super(context);
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdRequest request) {
    if (failLoads) {
      adListener.onAdFailedToLoad(3);
      return;
    }
    if (adContent == null) {
      adContent = new View(getContext());
      addView(adContent);
    }
    adListener.onAdLoaded();
  }

  public void pause() {
    paused = true;
  }
}
