package com.sydatia.mobile.copa2015.application.impl;

import com.sydatia.mobile.copa2015.application.contract.AppStateProvider;

import e.b.a.b_2;
import e.b.a.i;

/**
 * isKickoffReached and getKickoffMillis both read the same kickoffTime constant, so changing it
 * moves both together.
 */
public class TournamentDates implements AppStateProvider {
    private static final i zoneOffset = i.a(-3);
    // Tournament start and end times
    private static final b_2 kickoffTime = new b_2(2015, 6, 11, 20, 30, zoneOffset);
    private static final b_2 endTime = new b_2(2015, 7, 6, 0, 0, zoneOffset);

    @Override
    public boolean isKickoffReached() {
        return b_2.x_().b(kickoffTime.a());
    }

    @Override
    public boolean isTournamentEnded() {
        return b_2.x_().b(endTime.a());
    }

    @Override
    public long getKickoffMillis() {
        return kickoffTime.a();
    }
}
