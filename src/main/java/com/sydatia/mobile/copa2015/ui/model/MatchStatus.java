/*
 * Lists a match's phases plus UNDEFINED, and tells which phases count as finished.
 */
package com.sydatia.mobile.copa2015.ui.model;

public enum MatchStatus
{
    FIXTURE, FIRST_HALF, HALF_TIME, SECOND_HALF, FULL_TIME, EXTRA_TIME, FULL_TIME_AFTER_EXTRA_TIME, PENALTIES, FULL_TIME_AFTER_PENALTIES, UNDEFINED;


    public static boolean isFinished(MatchStatus value)
    {

        // Calling equals on the constants means a null value returns false instead of throwing.
        if (FULL_TIME.equals(value) || FULL_TIME_AFTER_PENALTIES.equals(value) || FULL_TIME_AFTER_EXTRA_TIME.equals(value))
        {

            return true;
        }

        return false;
    }
}
