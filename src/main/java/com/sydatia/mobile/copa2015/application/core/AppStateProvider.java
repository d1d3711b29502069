/*
 * Reports the app's position relative to kickoff and the end of the tournament, and the kickoff
 * time in milliseconds.
 */
package com.sydatia.mobile.copa2015.application.core;

/**
 * Where the app stands against the tournament's dates.
 */
public interface AppStateProvider {
    boolean isKickoffReached();
    boolean isTournamentEnded();
    long getKickoffMillis();
}
