package com.sydatia.mobile.copa2015.application.core;

import com.sydatia.mobile.copa2015.ui.model.CopaGoalVideos;

/**
 * Loads goal videos for a channel, a player and a channel edition as an Observable.
 */
public interface VideosService {
    rx.Observable<CopaGoalVideos> getVideos(String channelId, String playerId, String channelEdition);
}
