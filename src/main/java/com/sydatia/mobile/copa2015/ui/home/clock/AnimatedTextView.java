/*
 * Replaces a TextView's text only when the new text differs from what it shows, and each real
 * change replays the clock digit animation, so setting an unchanged value animates nothing.
 */
package com.sydatia.mobile.copa2015.ui.home.clock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.sydatia.mobile.copa2015.R;

public class AnimatedTextView extends TextView {
    public AnimatedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!text.equals(getText())) {
            super.setText(text, type);
            startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.clock_digit_animation));
        }
    }
}
