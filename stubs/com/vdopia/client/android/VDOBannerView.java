// A plain stand-in for the Vdopia SDK's banner view, which no registry serves, that lets the project's
// code run and rebuilds nothing of the service behind it.
package com.vdopia.client.android;

import android.app.Activity;
import android.view.View;

public class VDOBannerView extends View {
    private boolean loaded;

    public VDOBannerView(Activity activity, String size, int flags) {
        super(activity);
    }

    // The banner loads its ad once it is first shown; the view itself is the plain blank ad.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!loaded) {
            loaded = true;
            VDO.answerLoad(this);
        }
    }
}
