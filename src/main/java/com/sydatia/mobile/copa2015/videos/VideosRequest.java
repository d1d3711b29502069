/*
 * Immutable holder of the three ids a video fetch needs; the constructor takes channelId,
 * channelEdition, playerId, which is not the order used by fetchVideos and getVideos.
 */
package com.sydatia.mobile.copa2015.videos;

/**
 * Which videos to ask for: the Copa channel, its player, and the Goal edition.
 */
public class VideosRequest {
    public final String channelId;
    public final String channelEdition;
    public final String playerId;

    public VideosRequest(String channelId, String channelEdition, String playerId) {
        this.channelId = channelId;
        this.channelEdition = channelEdition;
        this.playerId = playerId;
    }
}
