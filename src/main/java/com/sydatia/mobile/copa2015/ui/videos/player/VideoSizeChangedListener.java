/*
 * Relays the MediaPlayer's video size changes to VideoPlayerPresenter.onVideoSizeChanged, which
 * forwards them to the view only while one is attached. Instances are built only through create.
 */
package com.sydatia.mobile.copa2015.ui.videos.player;

import android.media.MediaPlayer;

final class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
    private final VideoPlayerPresenter presenter;

    private VideoSizeChangedListener(VideoPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        presenter.onVideoSizeChanged(mp, width, height);
    }

    public static MediaPlayer.OnVideoSizeChangedListener create(VideoPlayerPresenter presenter) {
        return new VideoSizeChangedListener(presenter);
    }
}
