/*
 * Runs a one-shot countdown on a java.util.Timer that can be paused and resumed, calling the
 * listener's onTimeout once when it expires. pause cancels the Timer and subtracts the elapsed
 * time from remaining. resume builds a fresh Timer and task after a pause, because a cancelled
 * Timer or TimerTask cannot be scheduled again. State goes from INITIALIZED to RUNNING, moves
 * between RUNNING and PAUSED, and ends in CONSUMED or CANCELED.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer which enables timing to stop and resume
 *
 */
public class AdTimer {
    TimerState state;
    private long remaining;
    private Timer timer;
    TimeoutListener callback;
    private TimerTask task;
    private long startTime;

    public AdTimer(long time, TimeoutListener callback) {
        state = TimerState.INITIALIZED;
        // Zero or negative times become 0, so the first resume schedules the task to run at once.
        remaining = time <= 0 ? 0 : time;
        this.callback = callback;
        initTimer();
    }

    private void initTimer() {
        timer = new Timer();
        task = new AdTimerTask(this);
    }

    public void pause() {
        if (state == TimerState.RUNNING) {
            state = TimerState.PAUSED;
            cancelTimer();
            // With 30000 ms remaining and 12000 ms since resume, remaining becomes 18000; it is
            // clamped at 0 if the task was already due.
            remaining -= System.currentTimeMillis() - startTime;

            if (remaining < 0) {
                remaining = 0;
            }
        }
    }

    private void cancelTimer() {
        task.cancel();
        timer.cancel();
    }

    public void resume() {
        if (state == TimerState.INITIALIZED || state == TimerState.PAUSED) {
            if (state == TimerState.PAUSED) {
                initTimer();
            }
            startTime = System.currentTimeMillis();
            timer.schedule(task, remaining);
            state = TimerState.RUNNING;
        }
    }

    public void cancel() {
        if (state != TimerState.CONSUMED && state != TimerState.CANCELED) {
            state = TimerState.CANCELED;
            cancelTimer();
        }
    }
}
