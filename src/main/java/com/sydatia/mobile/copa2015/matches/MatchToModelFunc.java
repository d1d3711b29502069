/*
 * Final map step of fetchMatchesAt, which turns a feed match into the UI model through
 * MatchesService.toMatchModel. It keeps the service because that method reads its team map for
 * flags.
 */
package com.sydatia.mobile.copa2015.matches;

import rx.functions.Func1;

final class MatchToModelFunc implements Func1 {

    private final MatchesService service;

    private MatchToModelFunc(MatchesService service) {
        this.service = service;
    }

    public static Func1 create(MatchesService service) {
        return new MatchToModelFunc(service);
    }

    @Override
    public Object call(Object o) {
        return service.toMatchModel((Matches.Match) o);
    }

}
