// A plain stand-in for the Google Mobile Ads SDK's interstitial (play-services-ads, which does not run here:
// see the README), that lets the project's code run and rebuilds nothing of the service behind it. Each load
// is answered at once, with an ad or, while a test has set AdView.failLoads, with a failure.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
  private final Context context;
  private String adUnitId;
  private AdListener adListener;
  private boolean shown;

  public InterstitialAd(Context context) {
    this.context = context;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdRequest request) {
    if (AdView.failLoads) {
      adListener.onAdFailedToLoad(3);
    } else {
      adListener.onAdLoaded();
    }
  }

  public void show() {
    shown = true;
  }
}
