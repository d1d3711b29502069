/*
 * Mutable holder with one public Match field and a no-argument constructor.
 */
package com.sydatia.mobile.copa2015.matches;

public class MatchBuilder {

    public Matches.Match match;

    public MatchBuilder() {
    }
}
