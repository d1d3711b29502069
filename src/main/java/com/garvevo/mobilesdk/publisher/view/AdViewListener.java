/*
 * Gives the app one class to subclass for banner events: success and failure, with or without
 * signal codes, custom server events, expansion and closing, leaving the app, and layout and
 * overlay sizing requests. Each default does nothing, so an app overrides only the events it cares
 * about.
 */
package com.garvevo.mobilesdk.publisher.view;

/**
 * The app's callback for a banner's events. Every method is a no-op unless overridden.
 */
public class AdViewListener extends ViewListenerBase
{

    public void onSuccess()
    {
    }

    public void onFailure()
    {
    }

    /**
     * Called instead of onSuccess when overridden, with the ad's signal codes (null when it has
     * none).
     */
    public void onAdSuccessWithSignal(int[] signals)
    {
    }

    /**
     * Called instead of onFailure when overridden, with the failed ad's signal codes (null when it
     * has none).
     */
    public void onAdFailureWithSignal(int[] signals)
    {
    }

    /**
     * A custom event sent by the server instead of an ad.
     */
    public void onUrlLoaded(String event)
    {
    }

    /**
     * The ad was expanded: the app may pause what competes with it.
     */
    public void pause()
    {
    }

    /**
     * The expanded ad was closed.
     */
    public void resume()
    {
    }

    /**
     * The user left the app through the ad.
     */
    public void destroy()
    {
    }

    /**
     * The ad asks for a new layout; the answer gives the resize animation's length, null none.
     */
    public AdViewResult createAdView(AdLayoutRequest request)
    {
        // No AdViewResult is given by default; an override returns one carrying the animation
        // duration.
        return null;
    }

    /**
     * An overlay ad asks for its size and position.
     */
    public void setAdSize(AdLayoutRequest request)
    {
    }
}
