/*
 * Holds three Android resource ids for the winning team and parcels them as three ints. The Parcel
 * constructor reads them back in the same order that writeToParcel writes them.
 */
package com.sydatia.mobile.copa2015.ui.posttournament;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The tournament's winner as the post-tournament screen shows it: flag, name and colour bar, each a
 * resource id.
 */
public class Team implements Parcelable {
	public static final Parcelable.Creator<Team> CREATOR = new TeamCreator();

	public final int imageResId;
	public final int nameResId;
	public final int colorResId;

	public Team(int imageResId, int nameResId, int colorResId) {
		this.imageResId = imageResId;
		this.nameResId = nameResId;
		this.colorResId = colorResId;
	}

	Team(Parcel in) {
		// Java evaluates arguments left to right, so the ints fill image, name and colour in the
		// order they were written.
		this(in.readInt(), in.readInt(), in.readInt());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(imageResId);
		dest.writeInt(nameResId);
		dest.writeInt(colorResId);
	}
}
