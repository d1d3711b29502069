package com.garvevo.mobilesdk.publisher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.garvevo.mobilesdk.publisher.config.AdConfig;

/**
 * The banner view the app puts in its layouts.
 */
public class GarvevoBannerView extends RelativeLayout
{

    public GarvevoBannerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setAdConfiguration(AdConfig config)
    {
    }

    public void setViewCallback(AdViewListener listener)
    {
    }

    public void resume()
    {
    }

    public void pause()
    {
    }
}
