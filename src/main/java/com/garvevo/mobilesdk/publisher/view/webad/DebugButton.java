/*
 * A translucent overlay labelled Debug that fills its parent; tapping it shows
 * DebugClickListener's dialog with the debug value of the ad passed in.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvevo.mobilesdk.publisher.display.model.AdResponse;

public class DebugButton extends TextView {

    /**
     * Read by DebugClickListener when the button is tapped.
     */
    final AdResponse ad;

    public DebugButton(Context context, AdResponse ad) {
        super(context);
        this.ad = ad;

        setupViews();
    }

    private void setupViews() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setText("Debug");
        // ARGB colors: alpha 0x88 is about half opacity, for both the text and the background.
        setTextColor(0x88FFFFFF);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x8833CCFF);

        setOnClickListener(new DebugClickListener(this));
    }
}
