// A plain stand-in for the Mobsmith SDK's ad view, which no registry serves, that lets the project's
// code run and rebuilds nothing of the service behind it. A request is answered at once: the view itself is
// the plain blank ad.
package com.mobsmith.sdk;

import android.content.Context;
import android.view.View;

public class MBSAdView extends View {
    private final MBSAdViewListener listener;
    private boolean destroyed;

    public MBSAdView(Context context, MBSAdViewListener listener) {
        super(context);
        this.listener = listener;
    }

    // Returns whether the request was taken: a destroyed view takes none.
    public boolean requestMBSAd(MBSAdRequest request) {
        if (destroyed) {
            return false;
        }
        listener.onReceiveAd(this);
        return true;
    }

    public void mbsAdViewDestroy() {
        destroyed = true;
    }
}
