// A plain stand-in for the Greystripe SDK's banner view, which no registry serves, that lets the
// project's code run and rebuilds nothing of the service behind it. Each refresh is answered at once to its
// listeners: the view itself is the plain blank ad.
package com.greystripe.android.sdk;

import android.app.Activity;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BannerView extends View {
    private final List<BannerListener> listeners = new CopyOnWriteArrayList<>();

    public BannerView(Activity activity) {
        super(activity);
    }

    public void addListener(BannerListener listener) {
        listeners.add(listener);
    }

    public void refresh() {
        for (BannerListener listener : listeners) {
            listener.onReceivedAd(this);
        }
    }
}
