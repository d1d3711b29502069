/*
 * Rx step used after the detail request: it keeps a list-feed match and, given the detail
 * MatchWrapper, calls MatchesService.applyPeriod, which copies the period onto that match and
 * emits it.
 */
package com.sydatia.mobile.copa2015.matches;

import rx.functions.Func1;

final class ApplyPeriodFunc implements Func1 {

    private final Matches.Match match;

    private ApplyPeriodFunc(Matches.Match match) {
        this.match = match;
    }

    public static Func1 create(Matches.Match match) {
        return new ApplyPeriodFunc(match);
    }

    @Override
    public Object call(Object matchWrapper) {
        return MatchesService.applyPeriod(match, (Matches.MatchWrapper) matchWrapper);
    }

}
