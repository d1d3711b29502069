/*
 * Holds one match's teams, status and per-phase scores in public final fields, plus two flags
 * computed from status and suspended. A match is live only when it is not suspended and is in a
 * playing status. It is finished only in a full-time status, so FIXTURE and UNDEFINED leave both
 * flags false. isValid rejects a null match, an id that is not positive, or UNDEFINED.
 */
package com.sydatia.mobile.copa2015.ui.model;

import java.util.Arrays;
import java.util.List;

/**
 * Immutable match snapshot; live and finished are derived once in the constructor.
 */
public class Match
{
    /**
     * Must be greater than zero for isValid to accept the match.
     */
    public final long id;
    public final long kickOffTime;
    public final MatchStatus status;
    public final long homeTeamId;
    public final long awayTeamId;
    public final boolean suspended;
    public final int teamAFlagResId;
    public final int teamBFlagResId;
    public final String teamAShortName;
    public final String teamBShortName;
    /**
     * Each phase's scores are stored as given; the constructor does not check them against status.
     */
    public final int teamAHalfTimeScore;
    public final int teamBHalfTimeScore;
    public final int teamAFullTimeScore;
    public final int teamBFullTimeScore;
    public final int teamAExtraTimeScore;
    public final int teamBExtraTimeScore;
    public final int teamAPenaltyScore;
    public final int teamBPenaltyScore;
    public final boolean live;
    public final boolean finished;

    /**
     * HALF_TIME is not counted, so a match at the break has live false.
     */
    private static final List<MatchStatus> LIVE_STATUSES = Arrays.asList(
            MatchStatus.FIRST_HALF,
            MatchStatus.SECOND_HALF,
            MatchStatus.EXTRA_TIME,
            MatchStatus.PENALTIES);

    /**
     * Only live and finished are computed. A null status is accepted and makes both flags false,
     * because LIVE_STATUSES.contains(null) and isFinished(null) both return false.
     */
    public Match(final long id,
                 final long kickOffTime,
                 final MatchStatus status,
                 final long homeTeamId,
                 final long awayTeamId,
                 final boolean suspended,
                 final int teamAFlagResId,
                 final int teamBFlagResId,
                 final String teamAShortName,
                 final String teamBShortName,
                 final int teamAHalfTimeScore,
                 final int teamBHalfTimeScore,
                 final int teamAFullTimeScore,
                 final int teamBFullTimeScore,
                 final int teamAExtraTimeScore,
                 final int teamBExtraTimeScore,
                 final int teamAPenaltyScore,
                 final int teamBPenaltyScore)
    {

        this.id = id;
        this.kickOffTime = kickOffTime;
        this.status = status;
        this.homeTeamId = homeTeamId;
        this.awayTeamId = awayTeamId;
        this.suspended = suspended;
        this.teamAFlagResId = teamAFlagResId;
        this.teamBFlagResId = teamBFlagResId;
        this.teamAShortName = teamAShortName;
        this.teamBShortName = teamBShortName;
        this.teamAHalfTimeScore = teamAHalfTimeScore;
        this.teamBHalfTimeScore = teamBHalfTimeScore;
        this.teamAFullTimeScore = teamAFullTimeScore;
        this.teamBFullTimeScore = teamBFullTimeScore;
        this.teamAExtraTimeScore = teamAExtraTimeScore;
        this.teamBExtraTimeScore = teamBExtraTimeScore;
        this.teamAPenaltyScore = teamAPenaltyScore;
        this.teamBPenaltyScore = teamBPenaltyScore;
        // SECOND_HALF, not suspended: true. SECOND_HALF, suspended: false. HALF_TIME: false.
        this.live = (!this.suspended && LIVE_STATUSES.contains(this.status));
        // suspended is ignored here: a suspended match at FULL_TIME has finished true and live
        // false.
        this.finished = MatchStatus.isFinished(this.status);
    }

    public static boolean isValid(Match value)
    {

        // Short-circuiting checks for null before any field is read, but a match with a null
        // status throws NullPointerException here. Example: id 5 with FIXTURE is valid, while id 0
        // is not.
        return (value != null && value.id > 0 && !value.status.equals(MatchStatus.UNDEFINED));
    }
}
