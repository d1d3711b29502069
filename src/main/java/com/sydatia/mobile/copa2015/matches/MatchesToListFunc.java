/*
 * Shared stateless step that flattens the list response into an Observable of its matches through
 * MatchesService.toMatchList.
 */
package com.sydatia.mobile.copa2015.matches;

import rx.functions.Func1;

final class MatchesToListFunc implements Func1 {

    private static final MatchesToListFunc INSTANCE = new MatchesToListFunc();

    private MatchesToListFunc(){ }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object matches) {
        return MatchesService.toMatchList((Matches) matches);
    }
}
