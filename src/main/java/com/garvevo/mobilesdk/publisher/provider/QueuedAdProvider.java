/*
 * Serves each ad request from a lazily created ad queue, unless a mediation ad failed to display
 * with a non-DEFAULT action. Those requests go to a MediationProvider kept for the whole
 * transaction, and its results are copied back here. Any other request ends the transaction.
 */
package com.garvevo.mobilesdk.publisher.provider;

import android.content.Context;

import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.publisher.display.model.AdEventType;
import com.garvevo.mobilesdk.publisher.display.model.AdType;
import com.garvevo.mobilesdk.publisher.display.model.ResponseAction;
import com.garvevo.mobilesdk.publisher.adqueue.AdQueue;
import com.garvevo.mobilesdk.publisher.config.AdConfig;

/**
 * Serves ads from an ad queue and forwards requests to a mediation
 * provider while a mediation transaction is running.
 */
public class QueuedAdProvider extends BaseAdProvider
{

   static final Logger LOG = Logger.forClass(QueuedAdProvider.class);

   /**
    * Holds the last request seen; resume re-enqueues it.
    */
   private AdConfig currentRequest;

   private AdQueue adQueue;

   /**
    * Non-null only while a mediation transaction runs.
    */
   private MediationProvider mediationProvider;

   /**
    * Constructs a new provider.
    * @param monitorManager the monitors of this provider.
    */
   public QueuedAdProvider(MonitorManager monitorManager)
   {
      super(monitorManager);
   }

   @Override
   public void requestAd(AdConfig request, Context context, AdProviderListener providerCallback,
         AdEventType type)
   {
      LOG.debug("getNextAd");

      try
      {
         // Records the request type and, on the first call, creates the builder registry that
         // deliverAd needs. Errors there go to onError but do not stop this method.
         super.requestAd(request, context, providerCallback, type);

         this.currentRequest = request;

         // setup the ad queue if it has not already been done.
         if (this.adQueue == null)
         {
            this.adQueue = new AdQueue(3,3,context, this.monitorManager);
         }
         
         this.adQueue.setRequest(request);

         // For example, a DISPLAY_ERROR with a current MEDIATION ad whose action is CALL_AGAIN
         // takes this branch. The same ad with action DEFAULT or null goes to the queue.
         if (AdEventType.DISPLAY_ERROR.equals(type)
               && this.getCurrentAd() != null
               && AdType.MEDIATION.equals(this.getCurrentAd().getAdType())
               && this.getCurrentAd().getAction() != null
               && !ResponseAction.DEFAULT.equals(this.getCurrentAd()
                     .getAction()))
         {
            // There is one MediationProvider per transaction, seeded with the failing ad. Its
            // snippet becomes the default ad's snippet.
            if (this.mediationProvider == null)
            {
               LOG.debug("Starting a new mediation transaction.");

               this.mediationProvider = new MediationProvider(
                     this.getCurrentAd().getAdSnippet(), this.monitorManager);
               // MediationTask reads the failed providers, partner, action and delivery id from
               // this seeded ad.
               this.mediationProvider.setCurrentAd(this.getCurrentAd());
               this.mediationProvider.setConfig(this.config);
            }
            LOG.debug("Forwarding next ad request from the mediation ad provider.");

            // The wrapped listener updates this provider's current ad after each result.
            this.mediationProvider.requestAd(request, context, wrapListener(providerCallback), type);
         }
         else
         { 
            if (this.mediationProvider != null)
            {
               LOG.debug("Ending mediation transaction.");

               this.mediationProvider.cancel();
               this.mediationProvider = null;
               // History is cleared on both the transaction's last request and this one, because
               // they can be different objects.
               request.setMediationHistory(null);
            }
            //Grab the next item in the ad queue
            new FetchNextAdTask(this).execute(this.adQueue, request,
                     providerCallback);
         }
      }
      catch (Exception e)
      {
         providerCallback.onError(new AdProviderException(e));
      }
   }
   
   private AdProviderListener wrapListener (AdProviderListener listener)
   {
      return new ForwardingListener(this, listener);
   }
   
   /**
    * Copies the mediation provider's current ad here, so the next display-error check sees the
    * latest mediation response. Does nothing when no transaction is running.
    */
   final void continueMediation()
   {
      if ( this.mediationProvider != null)
      {
         this.setCurrentAd(this.mediationProvider.getCurrentAd());
      }
   }
   

   @Override
   public void destroy()
   {
      LOG.debug("destroying queued provider");
      if (adQueue != null)
      {
         adQueue.unregister();
      }
   }

   @Override
   public void pause()
   {
      if (this.adQueue != null)
      {
         this.adQueue.pause();
      }
   }

   @Override
   public void resume()
   {
      if (this.adQueue != null)
      {
         // Resuming re-enqueues the last request; before any request the queue is null and nothing
         // happens.
         this.adQueue.enqueue(currentRequest);
      }
   }


}
