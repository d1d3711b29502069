/*
 * Shows a mixed list of section headers and videos in a RecyclerView. getItemViewType classifies
 * each Video by its type as a header (0) or a video (1), onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder fills it. A click on a video row passes the video's type
 * and link to the callback given to the constructor.
 */
package com.sydatia.mobile.copa2015.ui.videos.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.ui.model.ListItemType;
import com.sydatia.mobile.copa2015.ui.model.Video;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept as given, not copied, and positions index straight into it.
     */
    private final List<Video> videos;
    private final Context context;
    private rx.functions.Action2<ListItemType, String> videoClickAction;

    public VideosAdapter(Context context, List<Video> videos, rx.functions.Action2<ListItemType, String> videoClickAction) {
        this.context = context;
        this.videos = videos;
        this.videoClickAction = videoClickAction;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type number comes from getItemViewType, so 0 means a header and any other value gets
        // the video layout.
        boolean isHeader = viewType == 0;
        int resId = isHeader ? R.layout.item_video_list_header : R.layout.item_videos;
        View view = LayoutInflater.from(context).inflate(resId, parent, false);
        return isHeader ? new HeaderViewHolder(view) : new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        final Video video = videos.get(position);
        // This header test must agree with getItemViewType, because the cast below assumes the
        // holder created for that type.
        if (isHeader(video.type)) {
            boolean withImage = video.type == ListItemType.HEADER_WITH_IMAGE;
            HeaderViewHolder viewHolder = (HeaderViewHolder) vh;
            viewHolder.headerText.setText(video.title);
            // A header without an image keeps the image's space with INVISIBLE, while the
            // separator is removed with GONE.
            viewHolder.headerImage.setVisibility(withImage ? View.VISIBLE : View.INVISIBLE);
            viewHolder.headerSeparator.setVisibility(withImage ? View.VISIBLE : View.GONE);
        } else {
            boolean isGoal = video.type == ListItemType.GOAL_VIDEO;
            VideoViewHolder videoViewHolder = (VideoViewHolder) vh;
            videoViewHolder.titleText.setText(video.title);
            // Goal videos get the goal colour and goal play icon; every other video type gets the
            // standard card colour and icon.
            videoViewHolder.separator.setBackgroundResource(isGoal ? R.color.home_menu_item_background_goal : R.color.video_card_background);
            videoViewHolder.playImage.setImageResource(isGoal ? R.drawable.ico_play_goal_square : R.drawable.ico_play_square);
            // A new listener is set on every bind, replacing the one from the row's previous
            // position, so a recycled row reports the video it now shows.
            videoViewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVideoClicked(video, v);
                }
            });
            Picasso.with(context).load(video.thumbnailUrl)
                    .placeholder(R.drawable.video_placeholder)
                    .into(videoViewHolder.thumbnail);
        }
    }

    final void onVideoClicked(Video video, View view) {
        videoClickAction.call(video.type, video.linkUrl);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    // 0 is a section header, 1 a video item
    @Override
    public int getItemViewType(int position) {
        // Example: a list of header, video, video gives the types 0, 1, 1.
        boolean isHeader = isHeader(videos.get(position).type);
        return isHeader ? 0 : 1;
    }

    private boolean isHeader(ListItemType type) {
        return type == ListItemType.HEADER_WITH_IMAGE || type == ListItemType.HEADER_WITHOUT_IMAGE;
    }
}
