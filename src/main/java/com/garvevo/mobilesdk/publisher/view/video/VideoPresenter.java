/*
 * Adds the handed-over view to the parent so it fills it. For a VideoView, it waits for the media
 * player's prepared event to start playback and report playing, and completion or error removes
 * the view and reports finished or failed. Any other view type is reported playing at once and is
 * never removed here. The callback is stored by start, so start must run before any player event
 * arrives.
 */
package com.garvevo.mobilesdk.publisher.view.video;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.garvevo.mobilesdk.publisher.bridge.content.DeviceBridge;
import com.garvevo.mobilesdk.publisher.config.AdConfig;

/**
 * Shows the video view that an ad's web view hands over at full size in the ad's parent, plays it
 * and removes it again when it ends or fails.
 */
public class VideoPresenter implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener
{

    private final ViewGroup parent;
    private final View video;
    private VideoCallback callback;

    public VideoPresenter(ViewGroup parent, View video, DeviceBridge bridge, AdConfig config)
    {
        this.parent = parent;
        this.video = video;
    }

    public void start(VideoCallback callback)
    {
        this.callback = callback;
        parent.addView(video, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (video instanceof VideoView)
        {
            VideoView videoView = (VideoView) video;
            videoView.setOnPreparedListener(this);
            videoView.setOnCompletionListener(this);
            videoView.setOnErrorListener(this);
        }
        else
        {
            callback.onPlaying();
        }
    }

    @Override
    public void onPrepared(MediaPlayer player)
    {
        ((VideoView) video).start();
        callback.onPlaying();
    }

    @Override
    public void onCompletion(MediaPlayer player)
    {
        parent.removeView(video);
        callback.onFinished();
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra)
    {
        parent.removeView(video);
        callback.onFailed();
        // Returning true tells the media player the error was handled, so it does not also call
        // the completion listener.
        return true;
    }
}
