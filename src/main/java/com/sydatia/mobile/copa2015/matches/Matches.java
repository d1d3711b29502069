/*
 * Data shapes that Retrofit fills from the match feeds. The list response holds Match entries, and
 * the detail response wraps a single Match in MatchWrapper. Kickoff is in seconds, since
 * MatchesService multiplies it by 1000 for the UI model.
 */
package com.sydatia.mobile.copa2015.matches;

import java.util.List;

public class Matches {

    public List<Match> matches;

    public static class Match {

        public Teams teams;
        public long kickoff;
        public Score scoreExtra;
        public Score scoreFinal;
        public String status;
        public int minute;
        public Score scorePenalty;
        public String period;
        public long matchId;
        public Score scoreHalf;
    }

    public static class Teams {

        public Team home;
        public Team away;
    }

    public static class Team {

        public long teamId;
        public String abbreviation;
        public String name;
    }

    public static class Score {

        public int home;
        public int away;
    }

    /**
     * Only match.period is read from this wrapper, by MatchesService.applyPeriod.
     */
    public static class MatchWrapper {

        public Match match;
    }
}
