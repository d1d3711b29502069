/*
 * Counts down to referenceTimeMillis in three ClockDigitGroupView children for days, hours and
 * minutes. start schedules TickAction on the Android main thread every second with no initial
 * delay, and each tick measures the time left, adds one minute and splits it across the groups.
 * Once the time left is zero or less the clock shows zeros, unsubscribes and calls the
 * OnTimePassedListener. The reference time can change only while no active tick subscription
 * exists.
 */
package com.sydatia.mobile.copa2015.ui.home.clock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sydatia.mobile.copa2015.R;

import org.joda.time.Days;
import org.joda.time.Hours;

import rx.Subscription;

import java.util.concurrent.TimeUnit;

public class CountDownClock extends LinearLayout {
    /**
     * Set by start; stop unsubscribes it but keeps the object, which setReferrenceTimeInMillis
     * checks through isUnsubscribed.
     */
    protected Subscription tickSubscription;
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
     * The reference time stays unchanged while a tick subscription exists and its isUnsubscribed() returns
     * false.
     */
    public void setReferrenceTimeInMillis(long referenceTimeInMillis) {
        if (tickSubscription == null || tickSubscription.isUnsubscribed()) {
            this.referenceTimeMillis = referenceTimeInMillis;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A zero duration takes the end branch: digits show 0, stop does nothing because no
        // subscription exists yet, and the listener runs only if one is already set.
        updateRemaining(org.joda.time.Duration.ZERO);
    }

    public void start() {
        startTicking();
    }

    public void stop() {
        if (tickSubscription != null) {
            tickSubscription.unsubscribe();
        }
    }

    private void startTicking() {
        tickSubscription = rx.android.schedulers.AndroidSchedulers
                .mainThread()
                .createWorker()
                .schedulePeriodically(TickAction.create(this),
                        0L,
                        1L,
                        TimeUnit.SECONDS
                );
    }

    final void onTick() {
        long now = org.joda.time.DateTime.now().getMillis();
        // The duration runs from now to the reference time, so it turns negative once the
        // reference time has passed.
        org.joda.time.Duration remainingTime = new org.joda.time.Duration(now, referenceTimeMillis);
        // Adding a minute rounds the shown minutes up: 30 seconds left becomes 90 seconds and
        // shows 1 minute, and the end branch is reached only once now is a full minute past the
        // reference time.
        updateRemaining(withOneMinuteAdded(remainingTime));
    }

    protected void updateRemaining(org.joda.time.Duration remainingTime) {
        if (remainingTime.getMillis() <= 0) {
            showAllZero();
            stop();
            notifyTimePassed();
        } else {
            // Example: 1 day 3 h 20 min 30 s gives 1 day, leaving 3 h 20 min 30 s, then 3 hours,
            // leaving 20 min 30 s, which shows as 20 minutes; leftover seconds are dropped.
            Days days = remainingTime.toStandardDays();
            remainingTime = remainingTime.minus(days.toStandardDuration().getMillis());
            Hours hours = remainingTime.toStandardHours();
            remainingTime = remainingTime.minus(hours.toStandardDuration().getMillis());
            setDigits(days.getDays(), hours.getHours(), remainingTime.toStandardMinutes().getMinutes());
        }
    }

    private void notifyTimePassed() {
        if (timePassedListener != null) {
            timePassedListener.onTimePassed();
        }
    }

    private org.joda.time.Duration withOneMinuteAdded(org.joda.time.Duration remainingTime) {
        return remainingTime.plus(60L * 1000L);
    }

    private void showAllZero() {
        setDigits(0, 0, 0);
    }

    private void setDigits(int days, int hours, int minutes) {
        daysGroup.setValue("" + days);
        hoursGroup.setValue("" + hours);
        minutesGroup.setValue("" + minutes);
    }

    @Override
    protected void onDetachedFromWindow() {
        // TickAction holds a strong reference to this view, so stopping here ends the periodic
        // calls into a view that has left the window.
        stop();
        super.onDetachedFromWindow();
    }

    public void setOnTimePassedListener(OnTimePassedListener listener) {
        this.timePassedListener = listener;
    }
}
