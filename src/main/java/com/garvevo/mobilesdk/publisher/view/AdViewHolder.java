/*
 * Adds no behaviour to AdViewContainer; the constructor only passes the inflation context and
 * attributes on.
 */
package com.garvevo.mobilesdk.publisher.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A container for a one-shot placement: after a download error its controller starts over instead
 * of retrying.
 */
public class AdViewHolder extends AdViewContainer
{

    public AdViewHolder(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
