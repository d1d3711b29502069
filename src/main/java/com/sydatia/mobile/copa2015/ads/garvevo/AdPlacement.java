/*
 * The screen section an ad runs in; its lower-cased name forms the second half of the ad alias, so
 * renaming a constant changes the alias sent.
 */
package com.sydatia.mobile.copa2015.ads.garvevo;

/**
 * The section an ad is shown in; it travels between screens by name.
 */
public enum AdPlacement {
    UNDEFINED,
    HOMEPAGE,
    LIVE_MATCH,
    MATCHES,
    TEAMS,
    VENUES
}
