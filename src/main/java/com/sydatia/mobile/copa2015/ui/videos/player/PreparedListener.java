/*
 * Passes the MediaPlayer's prepared callback to VideoPlayerPresenter along with the anchor view
 * captured at creation, so onMediaPrepared can start playback and attach the media controller to
 * that view. Instances come only from create.
 */
package com.sydatia.mobile.copa2015.ui.videos.player;

import android.media.MediaPlayer;
import android.view.View;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
    private final VideoPlayerPresenter presenter;
    private final View anchor;

    private PreparedListener(VideoPlayerPresenter presenter, View anchor) {
        this.presenter = presenter;
        this.anchor = anchor;
    }

    @Override public void onPrepared(MediaPlayer mediaPlayer) {
        presenter.onMediaPrepared(anchor, mediaPlayer);
    }

    public static MediaPlayer.OnPreparedListener create(VideoPlayerPresenter presenter, View anchor) {
        return new PreparedListener(presenter, anchor);
    }
}
