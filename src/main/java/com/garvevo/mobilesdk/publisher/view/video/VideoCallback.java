/*
 * VideoPresenter calls onPlaying when playback starts, then onFinished or onFailed.
 */
package com.garvevo.mobilesdk.publisher.view.video;

/**
 * Reports the state of a video that an ad plays full size.
 */
public interface VideoCallback
{

    void onPlaying();

    void onFinished();

    void onFailed();
}
