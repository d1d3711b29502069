/*
 * Wraps the caller's listener during a mediation transaction. Each of the four callbacks first
 * reaches the caller, then calls continueMediation, so QueuedAdProvider takes over the mediation
 * provider's current ad before its next request.
 */
package com.garvevo.mobilesdk.publisher.provider;

import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;

class ForwardingListener implements AdProviderListener
{

   final AdProviderListener delegate;
   
   final QueuedAdProvider owner;

   ForwardingListener(QueuedAdProvider parent, AdProviderListener listener)
   {
      owner = parent;
      delegate = listener;
   }

   @Override
   public void onAdKept(AdResponse summary)
   {
      this.delegate.onAdKept(summary);
      // The owner is updated on every outcome, errors included, so it tracks the mediation ad even
      // when no ad loaded.
      owner.continueMediation();
   }

   @Override
   public void onError(AdProviderException exception)
   {
      this.delegate.onError(exception);

      owner.continueMediation();
   }

   @Override
   public void onAdLoaded(AdViewController view)
   {
      this.delegate.onAdLoaded(view);
      owner.continueMediation();
   }

   @Override
   public void onCustomEvent(String customEvent)
   {
      this.delegate.onCustomEvent(customEvent);
      owner.continueMediation();
   }

}
