/*
 * Comparator that fetchMatchesAt passes to toSortedList. It fixes a reference time in seconds and
 * hands each pair to compareNearest, so the matches nearest that time sort first.
 */
package com.sydatia.mobile.copa2015.matches;

import rx.functions.Func2;

final class MatchTimeComparator implements Func2 {

    private final MatchesService service;
    /**
     * Reference time in seconds, the same unit as Match.kickoff.
     */
    private final long time;

    private MatchTimeComparator(MatchesService service, long time) {
        this.service = service;
        this.time = time;
    }

    public static Func2 create(MatchesService service, long timeInSeconds) {
        return new MatchTimeComparator(service, timeInSeconds);
    }

    @Override
    public Object call(Object lhs, Object rhs) {
        return service.compareNearest(time, (Matches.Match) lhs, (Matches.Match) rhs);
    }
}
