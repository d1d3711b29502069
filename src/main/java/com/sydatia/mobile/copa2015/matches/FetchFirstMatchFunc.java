/*
 * Rx step applied to the sorted match list. It passes the list to MatchesService.fetchFirstMatch,
 * which requests details for the first entry and throws when the list is empty.
 */
package com.sydatia.mobile.copa2015.matches;

import rx.functions.Func1;

import java.util.List;

final class FetchFirstMatchFunc implements Func1 {

    private final MatchesService service;

    private FetchFirstMatchFunc(MatchesService service) {
        this.service = service;
    }

    public static Func1 create(MatchesService service) {
        return new FetchFirstMatchFunc(service);
    }

    @Override
    public Object call(Object matches) {
        return service.fetchFirstMatch((List<Matches.Match>) matches);
    }
}
