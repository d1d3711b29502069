// A plain stand-in for the Millennial Media SDK's ad view, which no registry serves, that lets the
// project's code run and rebuilds nothing of the service behind it. Each call for an ad is answered at once
// with a plain blank view as the ad, or with a failure while a test has set failLoads.
package com.millennialmedia.android;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Hashtable;

public class MMAdView extends FrameLayout {
    // Set by tests only: calls for ads fail instead of answering with an ad.
    public static volatile boolean failLoads;

    private MMAdListener listener;
    private View adContent;

    public MMAdView(Activity activity, String apid, String adType, int refreshRate, Hashtable<String, String> extras) {
        super(activity);
    }

    public void setListener(MMAdListener listener) {
        this.listener = listener;
    }

    public void callForAd() {
        if (failLoads) {
            listener.MMAdFailed(this);
            return;
        }
        if (adContent == null) {
            adContent = new View(getContext());
            addView(adContent);
        }
        listener.MMAdReturned(this);
    }

    public interface MMAdListener {
        void MMAdReturned(MMAdView adView);

        void MMAdFailed(MMAdView adView);
    }
}
