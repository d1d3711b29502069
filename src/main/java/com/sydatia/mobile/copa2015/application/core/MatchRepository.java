/*
 * Match data source: streams of current matches, an Option holding the winner or none, and
 * building a match page URL from id, status and language.
 */
package com.sydatia.mobile.copa2015.application.core;

import com.sydatia.mobile.copa2015.language.LanguageOption;
import com.sydatia.mobile.copa2015.ui.model.Match;
import com.sydatia.mobile.copa2015.ui.model.MatchStatus;
import com.sydatia.mobile.copa2015.ui.posttournament.Team;

import fj.data.Option;

import rx.Observable;

public interface MatchRepository {
    Observable<Match> fetchCurrentMatches();
    Observable<Option<Team>> getWinner();
    String buildMatchUrl(long matchId, MatchStatus matchStatus, LanguageOption languageOption);
}
