/*
 * Shows a row of digit cells above a group name label. Construction inflates the layout and
 * injects its views, sets defaults, lets XML attributes override them, then builds digitCount
 * AnimatedTextView cells; this order matters because setupDigits reads the injected views and the
 * fields set before it. setValue right-aligns a string in the cells, keeps only its leading
 * digitCount characters and pads the left with placeholderText.
 */
package com.sydatia.mobile.copa2015.ui.home.clock;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sydatia.mobile.copa2015.R;

import java.util.ArrayList;
import java.util.List;

public class ClockDigitGroupView extends LinearLayout {
    @InjectView(R.id.digits_container)
    protected LinearLayout digitsContainer;
    @InjectView(R.id.group_name)
    protected TextView groupNameTv;
    /**
     * One cell per digit, left to right; setValue indexes it from 0 up to digitCount - 1.
     */
    private List<AnimatedTextView> digits;
    private int digitCount;
    private int dividerPadding;
    private String groupName;
    private String placeholderText;
    private int digitBackground;
    private int groupStyle;
    /**
     * The string last passed to setValue after trimming to digitCount; null until setValue runs.
     */
    private String value;

    public ClockDigitGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ClockDigitGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflateLayout(context);
        setDefaults();
        readAttributes(context, attrs);
        setupDigits(context);
    }

    private void inflateLayout(Context context) {
        inflate(context, R.layout.clock_digits_group, this);
        ButterKnife.inject(this);
    }

    /**
     * placeholderText and groupStyle are set only here; the other four are read again in
     * readAttributes with the same fallbacks.
     */
    private void setDefaults() {
        placeholderText = "0";
        groupName = "DEFAULT";
        groupStyle = R.style.ClockDigitsGroup;
        digitCount = 2;
        dividerPadding = 20;
        digitBackground = R.drawable.countdown_bg;
    }

    private void setupDigits(Context context) {
        // Removing existing children first keeps the container at exactly digitCount cells if this
        // runs again.
        digitsContainer.removeAllViews();
        digitsContainer.setDividerPadding(dividerPadding);
        digits = new ArrayList<>();
        for (int i = 0; i < digitCount; i++) {
            AnimatedTextView digit = createDigitView(context);
            digit.setText("0");
            digits.add(digit);
            digitsContainer.addView(digit);
        }
        groupNameTv.setText(groupName);
        groupNameTv.setTextAppearance(context, groupStyle);
    }

    /**
     * Example with digitCount 2: "7" gives placeholderCount 1, so cell 0 shows "0" and cell 1
     * shows "7"; "" fills every cell with the placeholder; "123" is cut to its leading "12" and
     * fills both cells.
     */
    public void setValue(String value) {
        this.value = fitToDigitCount(value);
        int placeholderCount = digitCount - this.value.length();
        fillPlaceholders(placeholderCount);
        fillDigits(this.value, placeholderCount);
    }

    public String getValue() {
        return value;
    }

    private String fitToDigitCount(String value) {
        final int length = value.length();
        return length > digitCount ? value.substring(0, digitCount) : value;
    }

    private void fillDigits(String value, int placeholderCount) {
        // The loop runs value.length() times, writing character i into cell i + placeholderCount.
        for (int i = 0; i + placeholderCount < digitCount; i++) {
            digits.get(i + placeholderCount).setText(value.substring(i, i + 1));
        }
    }

    private void fillPlaceholders(int placeholderCount) {
        for (int i = 0; i < placeholderCount; i++) {
            digits.get(i).setText(placeholderText);
        }
    }

    private AnimatedTextView createDigitView(Context context) {
        AnimatedTextView digit = new AnimatedTextView(context, null);
        digit.setGravity(Gravity.CENTER);
        digit.setTextAppearance(context, R.style.ClockDigit);
        digit.setBackgroundResource(digitBackground);
        return digit;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by position, so indices 0 to 3 must stay in the order of
        // R.styleable.ClockDigitGroupView.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClockDigitGroupView);
        digitCount = a.getInteger(0, 2);
        dividerPadding = a.getInteger(1, 20);
        digitBackground = a.getResourceId(2, R.drawable.countdown_bg);
        final int groupNameId = a.getResourceId(3, 0);
        // Without a string resource in attribute 3 the label falls back to "DEFAULT".
        groupName = isValidResourceId(groupNameId) ? context.getString(groupNameId) : "DEFAULT";
        a.recycle();
    }

    /**
     * Zero is the fallback passed to getResourceId for a missing attribute; any positive id counts
     * as set.
     */
    private boolean isValidResourceId(int groupNameId) {
        return groupNameId > 0;
    }
}
