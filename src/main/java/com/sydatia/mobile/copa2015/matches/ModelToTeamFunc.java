/*
 * Maps the current UI match to an optional winning team through MatchesService.getLeadingTeam.
 * getWinner uses it only after the tournament has ended.
 */
package com.sydatia.mobile.copa2015.matches;

import com.sydatia.mobile.copa2015.ui.model.Match;

import rx.functions.Func1;

final class ModelToTeamFunc implements Func1 {

    private final MatchesService service;

    private ModelToTeamFunc(MatchesService service) {
        this.service = service;
    }

    public static Func1 create(MatchesService service) {
        return new ModelToTeamFunc(service);
    }

    @Override
    public Object call(Object o) {
        return service.getLeadingTeam((Match) o);
    }

}
