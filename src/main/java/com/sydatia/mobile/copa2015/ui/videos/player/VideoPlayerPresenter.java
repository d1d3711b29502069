/*
 * Owns the MediaPlayer and MediaController for one video view and answers the controller's
 * MediaPlayerControl queries. startPlayback builds a player and prepares it asynchronously. The
 * prepared callback then starts the player, seeks to the stored position and wires the controller
 * to the anchor view. detachView saves the current position into that same field before releasing
 * the player, and the activity writes the field into saved state and restores it through
 * setPosition.
 */
package com.sydatia.mobile.copa2015.ui.videos.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.View;
import android.widget.MediaController;

import com.sydatia.mobile.copa2015.mvp.base.BasePresenter;

import javax.inject.Inject;

public class VideoPlayerPresenter extends BasePresenter<VideoPlayerView> implements MediaController.MediaPlayerControl {

    private MediaController mediaController;
    private MediaPlayer mediaPlayer;
    /**
     * Position in milliseconds, the unit that MediaPlayer.getCurrentPosition and seekTo use. It
     * starts at 0, so a fresh player plays from the beginning.
     */
    private int position = 0;

    @Inject public VideoPlayerPresenter() {
        // Empty
    }

    @Override public void attachView(VideoPlayerView view) {
        super.attachView(view);
        // Loading stays visible from attach until the prepared callback hides it.
        view.showLoading();
    }

    /**
     * Order matters here: the position must be read before stop and release, and the field is
     * nulled so the null-checked control methods fall back to their defaults.
     */
    @Override public void detachView() {
        if (mediaController != null) {
            mediaController.hide();
        }
        if (mediaPlayer != null) {
            position = mediaPlayer.getCurrentPosition();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.detachView();
    }

    /**
     * Each call creates a new player and controller. prepareAsync returns at once, and playback
     * begins in onMediaPrepared. Any setup exception goes to com.crashlytics.android.Crashlytics.logException and is not rethrown.
     */
    public void startPlayback(Surface surface, View anchor, Context context, String url) {
        try {
            mediaController = new MediaController(context);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(url);
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnVideoSizeChangedListener(VideoSizeChangedListener.create(this));
            mediaPlayer.setOnPreparedListener(PreparedListener.create(this, anchor));
        } catch (Exception e) {
            com.crashlytics.android.Crashlytics.logException(e);
        }
    }

    final void onMediaPrepared(View anchor, MediaPlayer mediaPlayer) {
        startPlaybackAt(anchor, mediaPlayer);
    }

    @Override public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override public int getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override public int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override public void seekTo(int pos) {
        mediaPlayer.seekTo(pos);
    }

    @Override public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override public int getBufferPercentage() {
        // Reports no buffering progress to the controller.
        return 0;
    }

    @Override public boolean canPause() {
        return true;
    }

    @Override public boolean canSeekBackward() {
        return true;
    }

    @Override public boolean canSeekForward() {
        return true;
    }

    @Override public int getAudioSessionId() {
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void showControls() {
        if (mediaController != null) {
            mediaController.show();
        }
    }

    /**
     * Hiding loading, starting and seeking happen only while a view is attached. The controller is
     * linked to this presenter and the anchor in either case, so showControls can display it.
     */
    private void startPlaybackAt(View anchor, MediaPlayer mediaPlayer) {
        if (isViewAttached()) {
            view.hideLoading();
            mediaPlayer.start();
            mediaPlayer.seekTo(getPosition());
        }
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(anchor);
    }

    /**
     * Size changes that arrive after detach are dropped.
     */
    final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (isViewAttached()) {
            view.onVideoSizeChanged(mp, width, height);
        }
    }
}
