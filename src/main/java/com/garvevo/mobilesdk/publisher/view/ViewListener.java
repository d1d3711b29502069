package com.garvevo.mobilesdk.publisher.view;

/**
 * The ad view whose landing page is handed to the app.
 */
public interface ViewListener
{
}
