/*
 * Holds the views of one video row: thumbnail, play icon, clickable container, title and
 * separator. They are looked up by id once when the holder is created, and VideosAdapter fills
 * them on every bind.
 */
package com.sydatia.mobile.copa2015.ui.videos.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydatia.mobile.copa2015.R;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final ImageView playImage;
    public final View container;
    public final TextView titleText;
    public final View separator;

    public VideoViewHolder(View itemView) {
        super(itemView);
        thumbnail = (ImageView) itemView.findViewById(R.id.item_video_image);
        playImage = (ImageView) itemView.findViewById(R.id.item_video_play_image);
        container = itemView.findViewById(R.id.item_video_container);
        titleText = (TextView) itemView.findViewById(R.id.item_video_text);
        // VideosAdapter sets the separator's background colour on each row, according to whether
        // the video is a goal video.
        separator = itemView.findViewById(R.id.item_video_separator);
    }
}
