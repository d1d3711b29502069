package com.garvevo.mobilesdk.publisher.view;

/**
 * The app's callback for a banner's events. Every method is a no-op unless overridden.
 */
public class AdViewListener
{

    public void onSuccess()
    {
    }

    public void onFailure()
    {
    }
}
