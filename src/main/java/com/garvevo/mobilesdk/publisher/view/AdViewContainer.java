/*
 * Tracks two sizes for the ad slot: a default captured lazily from the first layout params it
 * sees, and the current one an ad asked for. getCurrentLayoutParams falls back to the default
 * until a current size is set. getChild skips the hidden-ad holder to find the visible ad.
 */
package com.garvevo.mobilesdk.publisher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The view group that ads are shown in. It keeps the size it was laid out with as its default and
 * the size an ad resized it to as its current one.
 */
public class AdViewContainer extends RelativeLayout
{

    private ViewGroup.LayoutParams defaultLayoutParams;
    private ViewGroup.LayoutParams currentLayoutParams;

    public AdViewContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * The layout size the container had when first asked; null while it has no layout params.
     */
    public ViewGroup.LayoutParams getDefaultLayoutParams()
    {
        if (defaultLayoutParams == null && getLayoutParams() != null)
        {
            // Width and height are copied, so later resizes of the real layout params leave the
            // default alone. For example, a container laid out at 320 x 50 and resized to 320 x
            // 250 keeps a default of 320 x 50.
            defaultLayoutParams = new ViewGroup.LayoutParams(getLayoutParams().width, getLayoutParams().height);
        }
        return defaultLayoutParams;
    }

    public ViewGroup.LayoutParams getCurrentLayoutParams()
    {
        return currentLayoutParams != null ? currentLayoutParams : getDefaultLayoutParams();
    }

    public void setCurrentLayoutParams(ViewGroup.LayoutParams params)
    {
        // Passing null drops the resize, and the current size reverts to the default.
        currentLayoutParams = params;
    }

    /**
     * The ad shown now: the first child other than the invisible holder of hidden ads (id 99887766,
     * AdController.onAdHidden), or null when there is none.
     */
    public View getChild()
    {
        for (int i = 0; i < getChildCount(); i++)
        {
            if (getChildAt(i).getId() != 99887766)
            {
                return getChildAt(i);
            }
        }
        return null;
    }
}
