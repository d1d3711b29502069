/*
 * Finds the match nearest a given time and turns it into the UI model. fetchMatchesAt sorts the
 * list feed by compareDistance, requests details for the first entry only, copies the period from
 * that response and maps the result with toMatchModel. teamsById, filled once in the constructor,
 * supplies flag resources and the team data for getLeadingTeam. getWinner applies getLeadingTeam
 * to the current match once the tournament has ended.
 */
package com.sydatia.mobile.copa2015.matches;

import fj.data.Option;

import com.sydatia.mobile.copa2015.R;
import com.sydatia.mobile.copa2015.application.core.LanguageController;
import com.sydatia.mobile.copa2015.application.core.AppStateProvider;
import com.sydatia.mobile.copa2015.application.core.MatchRepository;
import com.sydatia.mobile.copa2015.common.TimeBucket;
import com.sydatia.mobile.copa2015.language.LanguageOption;
import com.sydatia.mobile.copa2015.ui.model.MatchStatus;
import com.sydatia.mobile.copa2015.ui.model.ContentItem;
import com.sydatia.mobile.copa2015.ui.model.NationalTeam;
import com.sydatia.mobile.copa2015.ui.posttournament.Team;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MatchesService implements MatchRepository {

    /**
     * URL fragments for non-fixture matches: stats once finished, live otherwise.
     */
    private static final String STATS_TYPE = "stats";
    private static final String LIVE_TYPE = "live";

    private final MatchesRetrofitAPI api;
    private final LanguageController languageController;
    private final AppStateProvider appState;

    /**
     * Maps feed team id to NationalTeam; only initTeamFlags writes to it.
     */
    private final Map<Long, NationalTeam> teamsById = new HashMap<Long, NationalTeam>();

    public MatchesService(MatchesRetrofitAPI api, LanguageController languageController, AppStateProvider appState) {
        this.api = api;
        this.languageController = languageController;
        this.appState = appState;

        // Runs here so the map is filled before toMatchModel or getLeadingTeam looks up a team.
        initTeamFlags();
    }

    @Override
    public Observable<com.sydatia.mobile.copa2015.ui.model.Match> fetchCurrentMatches() {
        return fetchMatchesAt(org.joda.time.DateTime.now().getMillis());
    }

    public Observable<com.sydatia.mobile.copa2015.ui.model.Match> fetchMatchesAt(final long timeInMillis) {
        // Feed kickoff times are in seconds; integer division turns 1,500,000,999 ms into
        // 1,500,000 s.
        final long timeInSeconds = timeInMillis / 1_000L;

        // Flattens the response into single matches and collects them into one list sorted by
        // distance from timeInSeconds. Only the nearest match is then fetched and mapped, so this
        // emits one UI model. 288 is sent as the competitionId query value.
        return api.fetchMatches(TimeBucket.currentTimeBucket(), "mapp", languageController.getLanguageOption().language.getCode(), 288L)
                .flatMap(MatchesToListFunc.instance())
                .toSortedList(MatchTimeComparator.create(this, timeInSeconds))
                .flatMap(FetchFirstMatchFunc.create(this))
                .map(MatchToModelFunc.create(this));
    }

    static Observable<Matches.Match> toMatchList(Matches matches) {
        return Observable.from(matches.matches);
    }

    /**
     * Boxes the int so the raw Func2 in MatchTimeComparator can return it.
     */
    final Integer compareNearest(final long now, final Matches.Match lhs, final Matches.Match rhs) {
        return compareDistance(now, lhs, rhs);
    }

    @Override
    public Observable<Option<Team>> getWinner() {
        // Before the end, no request is made and none is emitted. After it, the current nearest
        // match decides, and a level score also gives none.
        if (!appState.isTournamentEnded()) {
            return Observable.just(Option.none());
        } else {
            return fetchCurrentMatches()
                    .map(ModelToTeamFunc.create(this));
        }
    }

    @Override
    public String buildMatchUrl(long matchId, MatchStatus matchStatus, LanguageOption languageOption) {
        // Fixtures link to the preview section. Other statuses link to stats when
        // MatchStatus.isFinished says so, and to live otherwise.
        if (MatchStatus.FIXTURE.equals(matchStatus)) {
            return String.format(
                    "http://www.tournament.example/%s/match/data/%s?layout=9fec14e9a315254278153716fefe8f24#%s",
                    languageOption.language.getCode(), matchId, "preview");
        } else {
            return String.format(
                "http://www.tournament.example/%s/match/data/%s?layout=9fec14e9a315254278153716fefe8f24#%s",
                languageOption.language.getCode(), matchId, MatchStatus.isFinished(matchStatus) ? STATS_TYPE : LIVE_TYPE);
        }
    }

    public Option<Team> getLeadingTeam(com.sydatia.mobile.copa2015.ui.model.Match match) {
        Option<Team> leadingTeam;
        // Adds the team A minus team B difference of each stage; a positive total picks
        // homeTeamId. Example: 1-1, 0-0, penalties 4-3 gives 0+0+1 = 1, so home wins.
        int winner = (match.teamAFullTimeScore - match.teamBFullTimeScore)
                + (match.teamAExtraTimeScore - match.teamBExtraTimeScore)
                + (match.teamAPenaltyScore - match.teamBPenaltyScore);
        if (winner == 0) {
            leadingTeam = Option.none();
        } else {
            long winnerId = winner > 0 ? match.homeTeamId : match.awayTeamId;
            ContentItem menuItem = teamsById.get(winnerId).menuItem;
            Team winningTeam = new Team(menuItem.icon.resId, menuItem.titleRes, menuItem.colorRes);
            leadingTeam = Option.some(winningTeam);
        }
        return leadingTeam;
    }

    Observable<Matches.Match> fetchFirstMatch(List<Matches.Match> matches) {
        // With no match to detail, this throws IllegalArgumentException instead of emitting
        // nothing.
        if (matches.isEmpty()) {
            throw new IllegalArgumentException("Empty match list found when expected at least one match");
        }

        // The list arrives sorted by compareDistance, so index 0 is the match nearest the
        // requested time.
        final Matches.Match match = matches.get(0);

        return api.fetchMatch(TimeBucket.currentTimeBucket(), "mapp", languageController.getLanguageOption().language.getCode(), match.matchId)
                .flatMap(ApplyPeriodFunc.create(match));
    }

    static Observable<Matches.Match> applyPeriod(Matches.Match match, Matches.MatchWrapper matchWrapper) {
        // Mutates the list-feed object, so every field except period keeps its list-feed value.
        match.period = matchWrapper.match.period;
        return Observable.just(match);
    }

    com.sydatia.mobile.copa2015.ui.model.Match toMatchModel(Matches.Match match) {
        // Kickoff goes from seconds to milliseconds. Flags fall back to a placeholder for ids
        // missing from teamsById.
        return new com.sydatia.mobile.copa2015.ui.model.Match(
                match.matchId,
                match.kickoff * 1_000L,
                getMatchState(match),
                match.teams.home.teamId,
                match.teams.away.teamId,
                isSuspended(match.status),
                getFlagResource(match.teams.home.teamId),
                getFlagResource(match.teams.away.teamId),
                match.teams.home.abbreviation,
                match.teams.away.abbreviation,
                match.scoreHalf.home,
                match.scoreHalf.away,
                match.scoreFinal.home,
                match.scoreFinal.away,
                match.scoreExtra.home,
                match.scoreExtra.away,
                match.scorePenalty.home,
                match.scorePenalty.away
        );
    }

    private boolean isSuspended(String status) {
        return "Suspended".equals(status);
    }

    private MatchStatus getMatchState(Matches.Match match) {
        MatchStatus matchState;
        // Playing and Suspended depend on the period, and Played depends on how the result was
        // reached. Unknown values give UNDEFINED, and a null status throws NullPointerException in
        // the string switch.
        switch(match.status) {
            case "Fixture":
                matchState = MatchStatus.FIXTURE;
                break;
            case "Playing":
            case "Suspended":
                matchState = getPeriodState(match);
                break;
            case "HT":
                matchState = MatchStatus.HALF_TIME;
                break;
            case "Played":
                matchState = getFullTimeState(match);
                break;
            default:
                matchState = MatchStatus.UNDEFINED;
        }
        return matchState;
    }

    private MatchStatus getFullTimeState(Matches.Match match) {
        MatchStatus fullTimeState;
        // Any penalty goal means penalties; otherwise extra-time totals above full-time totals
        // mean extra time. Example: final 1-1 and extra 2-1 give 3 > 2, so
        // FULL_TIME_AFTER_EXTRA_TIME.
        if ((match.scorePenalty.home + match.scorePenalty.away) > 0) {
            fullTimeState = MatchStatus.FULL_TIME_AFTER_PENALTIES;
        } else if ((match.scoreExtra.home + match.scoreExtra.away) > (match.scoreFinal.home + match.scoreFinal.away)) {
            fullTimeState = MatchStatus.FULL_TIME_AFTER_EXTRA_TIME;
        } else {
            fullTimeState = MatchStatus.FULL_TIME;
        }
        return fullTimeState;
    }

    private MatchStatus getPeriodState(Matches.Match match) {
        MatchStatus periodState;
        // Period comes from the detail feed through applyPeriod. E1, EH and E2 all count as extra
        // time.
        switch (match.period) {
            case "1H":
                periodState = MatchStatus.FIRST_HALF;
                break;
            case "2H":
                periodState = MatchStatus.SECOND_HALF;
                break;
            case "E1":
            case "EH":
            case "E2":
                periodState = MatchStatus.EXTRA_TIME;
                break;
            case "PS":
                periodState = MatchStatus.PENALTIES;
                break;
            default:
                periodState = MatchStatus.UNDEFINED;
                break;
        }
        return periodState;
    }

    private Integer getFlagResource(long teamId) {
        // Unknown ids get the placeholder flag instead of failing.
        return teamsById.containsKey(teamId) ? teamsById.get(teamId).menuItem.icon.resId : R.drawable.flag_large_placeholder;
    }

    private int compareDistance(final long now, final Matches.Match lhs, final Matches.Match rhs) {
        // Adds 15 minutes once the minute passes 45, then adds that many minutes in seconds to
        // kickoff. Example: kickoff 1,000, minute 50 gives 65 min, so 4,900. With now at 5,000
        // that is 100 away, which ranks before kickoff 6,000 at minute 0, 1,000 away.
        final long lhsExtTime = ((lhs.minute > 45) ? 15 : 0) + lhs.minute;
        final long rhsExtTime = ((rhs.minute <= 45) ? 0 : 15) + rhs.minute;

        final long lhsDate = (lhsExtTime * 60) + lhs.kickoff;
        final long rhsDate = (rhsExtTime * 60) + rhs.kickoff;

        // Uses absolute distance, so times before and after now rank only by how far away they
        // are.
        return Long.valueOf(Math.abs(lhsDate - now))
                .compareTo(Long.valueOf(Math.abs(rhsDate - now)));
    }

    /**
     * Maps feed team ids to their NationalTeam entries, which supply the flag, name and code.
     */
    private void initTeamFlags() {
        teamsById.put(349l, NationalTeam.BRAZIL);
        teamsById.put(2313l, NationalTeam.VENEZUELA);
        teamsById.put(473l, NationalTeam.COLOMBIA);
        teamsById.put(1645l, NationalTeam.PERU);
        teamsById.put(132l, NationalTeam.ARGENTINA);
        teamsById.put(1319l, NationalTeam.JAMAICA);
        teamsById.put(2300l, NationalTeam.URUGUAY);
        teamsById.put(1630l, NationalTeam.PARAGUAY);
        teamsById.put(424l, NationalTeam.CHILE);
        teamsById.put(298l, NationalTeam.BOLIVIA);
        teamsById.put(1497l, NationalTeam.MEXICO);
        teamsById.put(657l, NationalTeam.ECUADOR);
    }

}
