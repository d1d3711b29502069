/*
 * Handles the mediation download started by MediationTask: failures go to the task's listener as
 * errors, a DEFAULT answer switches to the default ad, and any other response is delivered.
 */
package com.garvevo.mobilesdk.publisher.provider;

import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.ResponseAction;
import com.garvevo.mobilesdk.publisher.adqueue.AdDownloadListener;

class MediationResponseHandler implements AdDownloadListener
{
   final MediationTask task;
   
   MediationResponseHandler (MediationTask parent)
   {
      task = parent;
   }
   
   @Override
   public void onDownloadFailed(Exception exception)
   {
      task.owner.reportError(task.listener, exception);

   }

   @Override
   public void onDownloaded (AdResponse adResponse)
   {
      // A null action is not DEFAULT, so a response without an action takes the delivery branch.
      if (ResponseAction.DEFAULT.equals (adResponse.getAction()))
      {
         task.returnDefaultAd();
      }
      else
      {
         adResponse.setCacheable (false);
         adResponse.setOfflineEnabled (false);
         task.publishProgress(adResponse);  
        
      }
     
   }
}
