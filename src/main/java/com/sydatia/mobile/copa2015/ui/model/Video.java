/*
 * Carries one video-list row between Android components as a Parcelable. writeToParcel writes the
 * type name, title, thumbnail and link as four strings, and CREATOR reads them back in that same
 * order, so the two must change together. Headers made by createHeader leave thumbnail and link
 * null.
 */
package com.sydatia.mobile.copa2015.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the video list: a video or a section header. For a COPA_VIDEO linkUrl is the stream,
 * for a GOAL_VIDEO the video code the Goal app opens; headers carry only type and title.
 */
public class Video implements Parcelable
{
    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>()
    {
        @Override
        public Video createFromParcel(Parcel in)
        {
            // Reads the strings in the order they were written; valueOf throws if the name matches
            // no ListItemType constant.
            return new Video(ListItemType.valueOf(in.readString()), in.readString(), in.readString(), in.readString());
        }

        @Override
        public Video[] newArray(int size)
        {
            return new Video[size];
        }
    };

    public final ListItemType type;
    public final String title;
    public final String thumbnailUrl;
    public final String linkUrl;

    public Video(ListItemType type, String title, String thumbnailUrl, String linkUrl)
    {
        this.type = type;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.linkUrl = linkUrl;
    }

    public static Video createHeader(String title, ListItemType type)
    {
        return new Video(type, title, null, null);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The enum travels by name, so reading it back depends on the constant names, not on their
        // order.
        dest.writeString(type.name());
        dest.writeString(title);
        dest.writeString(thumbnailUrl);
        dest.writeString(linkUrl);
    }
}
