/*
 * Answers tournament-phase questions by comparing the current time against two fixed instants
 * defined at a constant UTC-3 offset.
 */
package com.sydatia.mobile.copa2015.application.impl;

import com.sydatia.mobile.copa2015.application.core.AppStateProvider;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class TournamentDates implements AppStateProvider {
    /**
     * A fixed offset, not a region zone, so no daylight-saving rule shifts these instants.
     */
    private static final DateTimeZone zoneOffset = DateTimeZone.forOffsetHours(-3);
    // Tournament start and end times
    private static final DateTime kickoffTime = new DateTime(2015, 6, 11, 20, 30, zoneOffset);
    private static final DateTime endTime = new DateTime(2015, 7, 6, 0, 0, zoneOffset);

    @Override
    public boolean isKickoffReached() {
        // isAfter is strict, so at the exact kickoff millisecond this still returns false.
        return DateTime.now().isAfter(kickoffTime.getMillis());
    }

    @Override
    public boolean isTournamentEnded() {
        return DateTime.now().isAfter(endTime.getMillis());
    }

    @Override
    public long getKickoffMillis() {
        return kickoffTime.getMillis();
    }
}
