/*
 * Forwards every touch on the view it is attached to into VideoPlayerActivity.onPlayerTouched, and
 * returns that method's result as whether the event was consumed; create is the only way to build
 * one.
 */
package com.sydatia.mobile.copa2015.ui.videos.player;

import android.view.MotionEvent;
import android.view.View;

final class PlayerTouchListener implements View.OnTouchListener {
    private final VideoPlayerActivity activity;

    private PlayerTouchListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
        return activity.onPlayerTouched(v, event);
    }

    public static View.OnTouchListener create(VideoPlayerActivity activity) {
        return new PlayerTouchListener(activity);
    }
}
