package com.sydatia.mobile.copa2015.ui.home.clock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sydatia.mobile.copa2015.R;

import e.b.a.l;
import e.b.a.q;

import f.m;

import java.util.concurrent.TimeUnit;

/**
 * Shows the time left until referenceTimeMillis as days, hours and minutes, and calls the listener
 * once it runs out.
 */
public class CountDownClock extends LinearLayout {
    protected m tickSubscription;
    protected ClockDigitGroupView daysGroup;
    protected ClockDigitGroupView hoursGroup;
    protected ClockDigitGroupView minutesGroup;
    protected long referenceTimeMillis;

    private OnTimePassedListener timePassedListener;

    public CountDownClock(Context context) {
        super(context);
        inflateLayout(context);
    }

    public CountDownClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public CountDownClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        inflate(context, R.layout.clock, this);
        daysGroup = (ClockDigitGroupView) findViewById(R.id.group_days);
        hoursGroup = (ClockDigitGroupView) findViewById(R.id.group_hours);
        minutesGroup = (ClockDigitGroupView) findViewById(R.id.group_minutes);
    }

    /**
     * The reference time stays unchanged while a tick subscription exists and its c() returns
     * false.
     */
    public void setReferrenceTimeInMillis(long referenceTimeInMillis) {
        if (tickSubscription == null || tickSubscription.c()) {
            this.referenceTimeMillis = referenceTimeInMillis;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateRemaining(e.b.a.m.a);
    }

    public void start() {
        startTicking();
    }

    /**
     * Does nothing if start was never called.
     */
    public void stop() {
        if (tickSubscription != null) {
            tickSubscription.b();
        }
    }

    private void startTicking() {
        tickSubscription = f.a.a.a_2
                .a()
                .a()
                .a(TickAction.create(this),
                        0L,
                        1L,
                        TimeUnit.SECONDS
                );
    }

    /**
     * Called on every tick through TickAction. The remaining time is recomputed from the current
     * time on each call instead of being decremented.
     */
    final void onTick() {
        long now = e.b.a.b_2.x_().a();
        e.b.a.m remainingTime = new e.b.a.m(now, referenceTimeMillis);
        // Adds 60 * 1000 = 60000 ms before display. Only days, hours and minutes are shown, so
        // seconds never appear.
        updateRemaining(withOneMinuteAdded(remainingTime));
    }

    protected void updateRemaining(e.b.a.m remainingTime) {
        // At zero or below, the digits are zeroed and ticking stops before the listener runs.
        if (remainingTime.g() <= 0) {
            showAllZero();
            stop();
            notifyTimePassed();
        } else {
            l days = remainingTime.d();
            remainingTime = remainingTime.b(days.c().g());
            q hours = remainingTime.e();
            remainingTime = remainingTime.b(hours.c().g());
            setDigits(days.d(), hours.d(), remainingTime.f().c());
        }
    }

    private void notifyTimePassed() {
        if (timePassedListener != null) {
            timePassedListener.onTimePassed();
        }
    }

    private e.b.a.m withOneMinuteAdded(e.b.a.m remainingTime) {
        return remainingTime.a(60L * 1000L);
    }

    private void showAllZero() {
        setDigits(0, 0, 0);
    }

    /**
     * Values are passed without padding. ClockDigitGroupView fills the leading slots, so 7 hours
     * shows as "0" "7" in a two-digit group.
     */
    private void setDigits(int days, int hours, int minutes) {
        daysGroup.setValue("" + days);
        hoursGroup.setValue("" + hours);
        minutesGroup.setValue("" + minutes);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    public void setOnTimePassedListener(OnTimePassedListener listener) {
        this.timePassedListener = listener;
    }
}
