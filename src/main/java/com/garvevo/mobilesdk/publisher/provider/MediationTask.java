package com.garvevo.mobilesdk.publisher.provider;

import android.content.Context;

import com.garvevo.mobilesdk.async.SafeAsyncTask;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.AdType;
import com.garvevo.mobilesdk.publisher.display.model.ResponseAction;
import com.garvevo.mobilesdk.publisher.display.model.ResultType;
import com.garvevo.mobilesdk.publisher.mediation.fetch.MediationHeaderFetcher;
import com.garvevo.mobilesdk.publisher.adqueue.AdDownloader;
import com.garvevo.mobilesdk.publisher.config.AdConfig;

/**
 * Runs one mediation step off the UI thread. It records the partner in the request's mediation
 * history, then either calls the server again or falls back to the default ad. Results go through
 * publishProgress, so delivery runs in onProgressUpdate.
 */
class MediationTask extends SafeAsyncTask<Object, AdResponse>
{
   private Context context;
   
   private AdConfig adRequest;
   
   AdProviderListener listener;
   
   final MediationProvider owner;
   
   MediationTask (MediationProvider parent)
   {
      super();
      owner = parent;
   }
   
   @Override
   protected void onProgressUpdate(AdResponse... values)
   {
      deliverAd(values);
   }

   @Override
   protected Void doInBackground(Object... params)
   {
      // Parameter order must match execute(context, listener, request) in MediationProvider.
      this.context = (Context) params[0];
      this.listener = (AdProviderListener) params[1];
      this.adRequest = (AdConfig) params[2];

      // History is the current ad's markup, a comma, then the partner's name. For example, markup "a"
      // and partner ADMOB give "a,ADMOB"; with no markup it is just "ADMOB".
      StringBuilder mediationHistory = new StringBuilder();
      
      // Add the response attributes.
      if (this.owner.getCurrentAd().getFailedMediationProviders() != null)
      {
         mediationHistory.append(this.owner.getCurrentAd().getFailedMediationProviders());
      }
      
      //Add comma if attribute exists
      if(mediationHistory.length() > 0 )
      {
         mediationHistory.append(",");
      }
      mediationHistory.append(this.owner.getCurrentAd().getMediationPartner().getPartnerName());
      // Requires the owner's current ad, its mediation partner and the request to be non-null.
      adRequest.setMediationHistory(mediationHistory.toString());

      MediationProvider.LOG.debug("Last mediation transaction action: "
               + owner.getCurrentAd().getAction());

      // Only CALL_AGAIN goes back to the server. Every other action, including ones not listed,
      // yields the default ad.
      switch (owner.getCurrentAd().getAction())
      {
      case CALL_AGAIN:
         requestFromServer();
         break;
      case DEFAULT_CONDITIONAL:
         returnDefaultAd();
         break;
      case DEFAULT:
         returnDefaultAd();
         break;
      default:
         returnDefaultAd();
         break;
      }
      return null;
   }
   
   protected void deliverAd(AdResponse... responses)
   {
      // Only the first published response is used.
      final AdResponse response = responses[0];
      // The listener is set in doInBackground; without one, nothing is delivered.
      if (this.listener != null)
      {
         owner.deliverAd(response, this.adRequest, this.listener);
   
      }
   }
   
   private void requestFromServer ()
   {
      MediationProvider.LOG.debug ("Calling server for a new mediation ad.");
      
      // The current ad's HTML content holds its delivery id, which the next mediation call sends.
      String deliveryId = owner.getCurrentAd().getDeliveryId();
      
      AdDownloader downloader = new AdDownloader(
            new MediationHeaderFetcher(deliveryId), this.owner.monitorManager);
   
      MediationResponseHandler responseHandler = 
            new MediationResponseHandler(this);
      
      // The handler calls back into this task, which either publishes the server's ad or falls
      // back to the default.
      downloader.startDownload(responseHandler, this.adRequest, this.context);
   }

   final void returnDefaultAd ()
   {
      // Without a listener or a current ad, nothing is delivered or reported.
      if (this.listener != null && this.owner.getCurrentAd() != null)
      {
         MediationProvider.LOG.debug ("Returning default ad.");
         // Build the default ad.
         AdResponse defaultAd = new AdResponse ();
   
         // The default ad takes the snippet that the provider was built with. Like the
         // server's own default answer, it carries the refresh interval after which the banner asks
         // again: the failed ad's.
         defaultAd.setAdSnippet (owner.defaultAdSnippet);
         defaultAd.setRefreshRate (this.owner.getCurrentAd().getRefreshRate());
         defaultAd.setAdType (AdType.GARVEVO_SIMPLE);
         defaultAd.setAction (ResponseAction.DEFAULT);
         defaultAd.setResultType (ResultType.DEFAULT);
         defaultAd.setOfflineEnabled (false);
         defaultAd.setCacheable (false);
         
         //Report impression
         owner.reporter.
               reportImpression(this.context, this.adRequest, 
                        this.owner.getCurrentAd().getDeliveryId());
         
         // The impression is reported before publishing. publishProgress moves delivery to
         // onProgressUpdate.
         publishProgress(defaultAd);
         
      }
   }

}
