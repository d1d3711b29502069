/*
 * Declares the hooks through which the web ad reports back. In the shown code, a finished page
 * calls onAdReady, and load errors and timeouts call onAdFailed. The close button calls
 * onAdClosed, full-screen video reports its start and end, and opening the dialer or mail app
 * calls onLeaveApplication.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import android.view.View;

import com.garvevo.mobilesdk.publisher.view.AdViewResult;
import com.garvevo.mobilesdk.publisher.view.AdLayoutRequest;
import com.garvevo.mobilesdk.publisher.view.ViewListenerBase;

public abstract class AdViewCallback extends ViewListenerBase {

    public abstract AdViewResult createAdView(AdLayoutRequest adViewConfig);

    public abstract void onHide(View adView);

    public abstract void onAdCollapsed(View adView);

    public abstract void onVideoStart(View adView);

    public abstract void onAdClosed(View adView);

    public abstract void onVideoEnd(View adView);

    public abstract void setAdSize(AdLayoutRequest viewSize);

    public abstract void onAdFailed(View adView, Exception exception);

    public abstract void onLeaveApplication();

    public abstract void onAdHidden(View adView);

    public abstract void onAdReady(AdViewController controller);
}
