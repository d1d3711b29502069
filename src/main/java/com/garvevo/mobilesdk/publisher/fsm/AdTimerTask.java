/*
 * Fires the owning AdTimer's callback at most once, and only while the timer is RUNNING, marking
 * it CONSUMED before the call.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import java.util.TimerTask;

class AdTimerTask extends TimerTask {
    final AdTimer timer;

    AdTimerTask(AdTimer timer) {
        this.timer = timer;
    }


    @Override
    public void run() {
        if (timer.state == TimerState.RUNNING) {
            timer.state = TimerState.CONSUMED;
            timer.callback.onTimeout();
        }
    }
}
