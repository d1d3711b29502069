/*
 * Carries two lists of Video, copa videos and goal videos, through Android parcels.
 */
package com.sydatia.mobile.copa2015.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CopaGoalVideos implements Parcelable
{
    public static final Parcelable.Creator<CopaGoalVideos> CREATOR = new CopaGoalVideosCreator();

    private List<Video> copaVideos = new ArrayList<>();
    private List<Video> goalVideos = new ArrayList<>();

    CopaGoalVideos(Parcel in)
    {
        // Reads must follow writeToParcel's order, copa list then goal list, or the lists swap or
        // fail to parse; readTypedList fills the empty ArrayLists set at declaration.
        in.readTypedList(copaVideos, Video.CREATOR);
        in.readTypedList(goalVideos, Video.CREATOR);
    }

    public CopaGoalVideos(List<Video> copa, List<Video> goals)
    {
        // The given lists are stored by reference, and the getters return them as they are.
        copaVideos = copa;
        goalVideos = goals;
    }

    public List<Video> getCopaVideos()
    {
        return copaVideos;
    }

    public List<Video> getGoalVideos()
    {
        return goalVideos;
    }



    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(copaVideos);
        dest.writeTypedList(goalVideos);
    }
}
