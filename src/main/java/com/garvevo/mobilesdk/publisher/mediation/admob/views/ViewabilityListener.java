/*
 * isShown checks that the view and all its ancestors are visible, and getGlobalVisibleRect that
 * some part of it is on screen. The result is sent on every layout pass, changed or not.
 */
package com.garvevo.mobilesdk.publisher.mediation.admob.views;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * After each layout pass, tells the banner whether any part of it is on screen.
 */
class ViewabilityListener implements ViewTreeObserver.OnGlobalLayoutListener
{

    final BannerAdView owner;

    ViewabilityListener(BannerAdView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout()
    {
        owner.setViewable(owner.isShown() && owner.getGlobalVisibleRect(new Rect()));
    }
}
