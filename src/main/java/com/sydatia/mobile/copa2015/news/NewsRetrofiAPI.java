/*
 * Retrofit endpoint for the home-page feed: each argument becomes one query parameter of the GET
 * request, and the parsed body arrives as an Observable of NewsFeed.
 */
package com.sydatia.mobile.copa2015.news;

import retrofit.http.GET;
import retrofit.http.Query;

public interface NewsRetrofiAPI {

    @GET("/feed/main-hp/list")
    rx.Observable<NewsFeed> fetchHpNews(@Query("signTimestamp") String timeBucket, @Query("format") String format, @Query("edition") String edition, @Query("count") int count);
}
