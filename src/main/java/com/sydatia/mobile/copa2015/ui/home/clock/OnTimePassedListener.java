/*
 * Called by CountDownClock when its remaining time drops to zero or below.
 */
package com.sydatia.mobile.copa2015.ui.home.clock;

public interface OnTimePassedListener {
    void onTimePassed();
}
