/*
 * Binds the video activity's two view fields from its layout through ButterKnife. inject looks up
 * the texture view and the progress view by id, failing when either id is absent, and stores them
 * on the target; reset sets both fields back to null.
 */
package com.sydatia.mobile.copa2015.ui.videos.player;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.sydatia.mobile.copa2015.R;

public class VideoPlayerActivity$$ViewInjector<T extends com.sydatia.mobile.copa2015.ui.videos.player.VideoPlayerActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_view_surface, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, R.id.video_view_surface, "field 'surfaceView'");
    view = finder.findRequiredView(source, R.id.video_view_progress, "field 'progressBar'");
    target.progressBar = view;
  }

  @Override public void reset(T target) {
    target.surfaceView = null;
    target.progressBar = null;
  }
}
