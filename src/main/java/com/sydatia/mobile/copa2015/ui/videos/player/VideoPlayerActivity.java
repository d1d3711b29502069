/*
 * Hosts video playback on a TextureView. Once the view's surface exists, it hands the surface, the
 * view and the URL from the launching intent to VideoPlayerPresenter, which owns the MediaPlayer.
 * Playback is started either by the surface-available callback on first display or by onResume
 * when the surface already exists. The presenter calls back to toggle the progress view and to
 * resize the TextureView to the video's aspect ratio, and the stored position survives recreation
 * under the video.time key.
 */
package com.sydatia.mobile.copa2015.ui.videos.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.application.CopaApplication;
import com.sydatia.mobile.copa2015.lifecycle.view.PageListener;
import com.sydatia.mobile.copa2015.mvp.base.PresenterActivity;

import javax.inject.Inject;

public class VideoPlayerActivity extends PresenterActivity<VideoPlayerPresenter> implements VideoPlayerView {

    @InjectView(R.id.video_view_surface) TextureView surfaceView;
    @InjectView(R.id.video_view_progress) View progressBar;

    @Inject protected PageListener analytics;

    @Override protected VideoPlayerPresenter createPresenter() {
        return new VideoPlayerPresenter();
    }

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("video.url", url);
        return intent;
    }

    /**
     * Component injection comes before super.onCreate, so injected fields are set when the
     * superclass's onCreate runs; ButterKnife must bind the views before the listeners are
     * attached to surfaceView.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        ((CopaApplication) getApplication()).getComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // The volume keys then adjust the music stream, which is the same stream the presenter
        // sets on its MediaPlayer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        ButterKnife.inject(this);

        surfaceView.setSurfaceTextureListener(this);
        surfaceView.setOnTouchListener(PlayerTouchListener.create(this));

        // This runs only on recreation: the restored position goes to the presenter, which seeks
        // to it once the new player is prepared.
        if (savedInstanceState != null) {
            int position = savedInstanceState.getInt("video.time", 0);
            presenter.setPosition(position);
        }
    }

    /**
     * Every touch on the video shows the media controls, and returning true consumes the event
     * whatever its action.
     */
    boolean onPlayerTouched(View view, MotionEvent event) {
        presenter.showControls();
        return true;
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This saves the presenter's stored position field rather than a live player query; that
        // field changes only in the presenter's detachView or setPosition.
        outState.putInt("video.time", presenter.getPosition());
    }

    @Override protected void onResume() {
        super.onResume();
        analytics.onPageChanged(getString(R.string.analytics_screen_video_player));
        // When the texture already exists, onSurfaceTextureAvailable does not fire again, so
        // playback is started here; on first display the texture is usually not ready yet, and the
        // listener starts it instead.
        if (surfaceView.isAvailable()) {
            presenter.startPlayback(new Surface(surfaceView.getSurfaceTexture()), surfaceView, this, getVideoUrl());
        }
    }

    @Override public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        presenter.startPlayback(new Surface(surface), surfaceView, this, getVideoUrl());
    }

    @Override public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Required by contract
    }

    /**
     * Returning true lets TextureView release the SurfaceTexture itself.
     */
    @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Required by contract
    }

    /**
     * Fits the view to the screen by aspect ratio with integer math. For a 1280x720 video on a
     * 1080x1920 screen: width 1080, height 1080*720/1280 = 607. For a 720x1280 video: height 1920,
     * width 1920*720/1280 = 1080. When both sizes are 0, neither branch runs and the params are
     * set unchanged.
     */
    @Override public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (mp != null) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int screenW = displaymetrics.widthPixels;
            int screenH = displaymetrics.heightPixels;
            ViewGroup.LayoutParams videoViewParams = surfaceView.getLayoutParams();
            if (width > height && width > 0) {
                videoViewParams.width = screenW;
                videoViewParams.height = screenW * height / width;
            } else if (height > 0) {
                videoViewParams.width = screenH * width / height;
                videoViewParams.height = screenH;
            }
            surfaceView.setLayoutParams(videoViewParams);
        }
    }

    @Override public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    private String getVideoUrl() {
        return getIntent().getExtras().getString("video.url");
    }
}
