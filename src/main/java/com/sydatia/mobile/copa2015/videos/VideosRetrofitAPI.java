/*
 * Retrofit interface for the video feed. fetchVideos issues one GET with five query parameters and
 * emits the parsed body as a VideosFeed, whose copa and goal lists hold raw VideoItems that
 * VideosServiceImpl turns into Video rows.
 */
package com.sydatia.mobile.copa2015.videos;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * One call returns both lists: the channel's Copa videos and the Goal videos of the edition.
 */
public interface VideosRetrofitAPI {

    @GET("/feed/videos/list")
    Observable<VideosFeed> fetchVideos(@Query("signTimestamp") String timeBucket,
                                       @Query("format") String format,
                                       @Query("channelId") String channelId,
                                       @Query("playerId") String playerId,
                                       @Query("edition") String edition);

    /**
     * The fields are package-private and have no setters; the converter fills them from the
     * response body.
     */
    class VideosFeed {
        List<VideoItem> copa;
        List<VideoItem> goal;
    }

    /**
     * link is the stream URL of a Copa video and the video code of a Goal video.
     */
    class VideoItem {
        String title;
        String thumbnail;
        String link;
    }
}
