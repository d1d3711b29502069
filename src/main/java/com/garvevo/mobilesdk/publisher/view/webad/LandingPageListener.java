/*
 * Gets the URL that landing page detection reached, on success or failure.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

public interface LandingPageListener {

    void onLoaded(String url);

    void onFailed(String url);
}
