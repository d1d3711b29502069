/*
 * Declares how a host drives a built web ad: pass in a response with updateAd, register the
 * callback, turn clicks or expansion on or off, place it with setBounds or attachTo, load content
 * and close it. Getters return the ad, its status, its animation and its refresh interval.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import android.view.ViewGroup;

import com.garvevo.mobilesdk.publisher.display.AnimationType;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.ResultType;

/**
 * Implemented by RichMediaWebView, which AdViewControllerFactory builds. It is passed to
 * AdViewCallback.onAdReady after a page finishes loading.
 */
public interface AdViewController {

    void updateAd(AdResponse ad);

    void setAdViewCallback(AdViewCallback callback);

    boolean isCacheable();

    void setClickingEnabled(boolean enabled);

    void setExpandingEnabled(boolean enabled);

    void setBounds(int x, int y, int width, int height);

    void attachTo(ViewGroup activity);

    void loadContent(int containerId);

    void close();

    AdResponse getAd();

    ResultType getAdStatus();

    AnimationType getAdAnimation();

    Integer getRefreshInterval();
}
