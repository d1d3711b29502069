/*
 * Adapts the ad queue's poll callback for FetchNextAdTask: each polled response goes to the task's
 * publishProgress, then on to onFetchedAd and delivery.
 */
package com.garvevo.mobilesdk.publisher.provider;

import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.adqueue.AsyncPollListener;

class FetchCallbackAdapter implements AsyncPollListener
{
   final FetchNextAdTask task;

   FetchCallbackAdapter(FetchNextAdTask parent)
   {
      task = parent;
   }

   @Override
   public void onAdPolled(AdResponse response)
   {
      task.publishProgress(response);
   }
}
