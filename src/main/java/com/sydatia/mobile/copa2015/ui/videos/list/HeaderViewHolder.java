/*
 * Holds the text, image and separator views of one section header row in the videos list. They are
 * looked up by id once, so VideosAdapter can set them on each bind without searching again.
 */
package com.sydatia.mobile.copa2015.ui.videos.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydatia.mobile.copa2015.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView headerText;
    public final ImageView headerImage;
    public final View headerSeparator;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        headerText = (TextView) itemView.findViewById(R.id.item_header_text);
        headerImage = (ImageView) itemView.findViewById(R.id.item_header_image);
        headerSeparator = itemView.findViewById(R.id.item_header_separator);
    }
}
