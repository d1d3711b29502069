/*
 * Rebuilds CopaGoalVideos from a parcel through its package-private Parcel constructor, and makes
 * typed arrays, for Android's Parcelable machinery.
 */
package com.sydatia.mobile.copa2015.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CopaGoalVideosCreator implements Parcelable.Creator {
  /**
   * The raw interface methods delegate to the typed helpers below.
   */
  public Object createFromParcel(Parcel in) {
    return createGoalVideos(in);
  }

  public Object[] newArray(int size) {
    return createGoalVideosArray(size);
  }

  public CopaGoalVideos createGoalVideos(Parcel in) {
    return new CopaGoalVideos(in);
  }

  public CopaGoalVideos[] createGoalVideosArray(int size) {
    return new CopaGoalVideos[size];
  }
}
