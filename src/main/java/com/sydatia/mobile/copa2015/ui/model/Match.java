package com.sydatia.mobile.copa2015.ui.model;

import java.util.Arrays;
import java.util.List;

/**
 * Immutable match snapshot; isLive is derived once in the constructor.
 */
public class Match
{
    public final long id;
    public final long startTime;
    public final MatchStatus status;
    public final long endTime;
    public final long timeElapsed;
    public final boolean isPostponed;
    public final int homeScore;
    public final int awayScore;
    public final String homeTeamName;
    public final String awayTeamName;
    public final int homeTeamId;
    public final int awayTeamId;
    public final int venueId;
    public final int groupId;
    public final int stageId;
    public final int roundId;
    public final int matchNumber;
    public final int sequence;
    public final boolean isLive;

    /**
     * HALF_TIME is not counted, so a match at the break has isLive false.
     */
    private static final List<MatchStatus> LIVE_STATUSES = Arrays.asList(
            MatchStatus.FIRST_HALF,
            MatchStatus.SECOND_HALF,
            MatchStatus.EXTRA_TIME,
            MatchStatus.PENALTIES);

    public Match(final long id,
                 final long startTime,
                 final MatchStatus status,
                 final long endTime,
                 final long timeElapsed,
                 final boolean isPostponed,
                 final int homeScore,
                 final int awayScore,
                 final String homeTeamName,
                 final String awayTeamName,
                 final int homeTeamId,
                 final int awayTeamId,
                 final int venueId,
                 final int groupId,
                 final int stageId,
                 final int roundId,
                 final int matchNumber,
                 final int sequence)
    {

        this.id = id;
        this.startTime = startTime;
        this.status = status;
        this.endTime = endTime;
        this.timeElapsed = timeElapsed;
        this.isPostponed = isPostponed;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
        this.homeTeamName = homeTeamName;
        this.awayTeamName = awayTeamName;
        this.homeTeamId = homeTeamId;
        this.awayTeamId = awayTeamId;
        this.venueId = venueId;
        this.groupId = groupId;
        this.stageId = stageId;
        this.roundId = roundId;
        this.matchNumber = matchNumber;
        this.sequence = sequence;
        // SECOND_HALF, not postponed: true. SECOND_HALF, postponed: false. HALF_TIME: false.
        this.isLive = (!this.isPostponed && LIVE_STATUSES.contains(this.status));
    }

    public static boolean isValid(Match value)
    {

        // Ids of zero or below are invalid, and so is UNDEFINED status.
        return (value != null && value.id > 0 && !value.status.equals(MatchStatus.UNDEFINED));
    }
}
