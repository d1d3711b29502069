/*
 * Rebuilds a Team from a Parcel through Team's parcel constructor; newArray returns an array of
 * null slots.
 */
package com.sydatia.mobile.copa2015.ui.posttournament;

import android.os.Parcel;
import android.os.Parcelable;

final class TeamCreator implements Parcelable.Creator<Team> {
	@Override
	public Team createFromParcel(Parcel in) {
		return new Team(in);
	}


	@Override
	public Team[] newArray(int size) {
		return new Team[size];
	}

}
