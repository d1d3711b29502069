/*
 * View contract that the presenter drives: surface callbacks, loading visibility, and resizing
 * when the video size changes.
 */
package com.sydatia.mobile.copa2015.ui.videos.player;

import android.media.MediaPlayer;
import android.view.TextureView;

import com.sydatia.mobile.copa2015.mvp.base.BaseView;

public interface VideoPlayerView extends TextureView.SurfaceTextureListener, BaseView {

    void onVideoSizeChanged(MediaPlayer mp, int width, int height);

    void showLoading();

    void hideLoading();
}
