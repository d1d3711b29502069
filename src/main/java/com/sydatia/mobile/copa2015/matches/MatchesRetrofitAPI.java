/*
 * Retrofit interface for the two match feed endpoints, each returning an Observable. Both take the
 * same time bucket, format and edition query values, which MatchesService fills with
 * TimeBucket.currentTimeBucket(), "mapp" and the current language code.
 */
package com.sydatia.mobile.copa2015.matches;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface MatchesRetrofitAPI {

    @GET("/feed/matches/list")
    Observable<Matches> fetchMatches(@Query("signTimestamp") String timeBucket,
                                     @Query("format") String format,
                                     @Query("edition") String editionId,
                                     @Query("competitionId") long competitionId);

    @GET("/feed/gsm/match-details")
    Observable<Matches.MatchWrapper> fetchMatch(@Query("signTimestamp") String timeBucket,
                                       @Query("format") String format,
                                       @Query("edition") String editionId,
                                       @Query("matchId") long matchId);
}
