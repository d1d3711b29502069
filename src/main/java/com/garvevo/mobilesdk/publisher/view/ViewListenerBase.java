/*
 * The default declines every landing page, so the browser opens unless a subclass overrides
 * handleLandingPage.
 */
package com.garvevo.mobilesdk.publisher.view;

/**
 * Receives the landing pages of clicked ads.
 */
public class ViewListenerBase
{

    /**
     * Returns true when the landing page was taken; false lets the SDK open the browser.
     */
    public boolean handleLandingPage(String url, ViewListener adView)
    {
        return false;
    }
}
