package com.garvevo.mobilesdk.publisher.provider;

import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;

/**
 * Clients implement this interface to receive notifications
 * via callbacks from the AdProvider.
 *
 */
public interface AdProviderListener
{
   /**
    * Called when an ad has been loaded into a view controller.
    *
    * @param view the controller of the loaded ad.
    */
   void onAdLoaded(AdViewController view);

   /**
    * Called with the response of an ad that keeps the current view.
    *
    * @param summary significant properties about the ad.
    */
   void onAdKept(AdResponse summary);

   /**
     * The ad provider got a custom event instead of an ad.
     * 
     * @param customEvent
     *            The name of the custom event.
     */
   void onCustomEvent(String customEvent);

   /**
    * The ad provider encountered an error and no ad loaded.
    *
    * @param exception an exception with details on the error.
    */
   void onError(AdProviderException exception);
}
