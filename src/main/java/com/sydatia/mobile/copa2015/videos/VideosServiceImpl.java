/*
 * Implements VideosService on top of VideosRetrofitAPI. getVideos makes the feed request and maps
 * the single VideosFeed it emits into a CopaGoalVideos, converting each list with toVideos and
 * tagging its rows COPA_VIDEO or GOAL_VIDEO. Errors from the request pass through map unchanged.
 */
package com.sydatia.mobile.copa2015.videos;

import com.sydatia.mobile.copa2015.application.core.VideosService;
import com.sydatia.mobile.copa2015.common.TimeBucket;
import com.sydatia.mobile.copa2015.ui.model.CopaGoalVideos;
import com.sydatia.mobile.copa2015.ui.model.ListItemType;
import com.sydatia.mobile.copa2015.ui.model.Video;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class VideosServiceImpl implements VideosService {

    private final VideosRetrofitAPI api;

    public VideosServiceImpl(VideosRetrofitAPI api) {
        this.api = api;
    }

    @Override
    public Observable<CopaGoalVideos> getVideos(String channelId, String playerId, String channelEdition) {
        // The time bucket is taken at each call to getVideos and the format is always mapp;
        // channelEdition goes last, as the edition parameter.
        return api.fetchVideos(TimeBucket.currentTimeBucket(), "mapp", channelId, playerId, channelEdition)
                .map(new Func1<VideosRetrofitAPI.VideosFeed, CopaGoalVideos>() {
                    @Override
                    public CopaGoalVideos call(VideosRetrofitAPI.VideosFeed feed) {
                        return new CopaGoalVideos(toVideos(feed.copa, ListItemType.COPA_VIDEO),
                                toVideos(feed.goal, ListItemType.GOAL_VIDEO));
                    }
                });
    }

    /**
     * Keeps the feed's order, one Video per item, with thumbnail and link copied as they are; an
     * empty list gives an empty list.
     */
    static List<Video> toVideos(List<VideosRetrofitAPI.VideoItem> items, ListItemType type) {
        List<Video> videos = new ArrayList<>();
        for (VideosRetrofitAPI.VideoItem item : items) {
            videos.add(new Video(type, item.title, item.thumbnail, item.link));
        }
        return videos;
    }
}
