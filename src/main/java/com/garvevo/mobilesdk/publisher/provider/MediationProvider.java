package com.garvevo.mobilesdk.publisher.provider;

import android.content.Context;

import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.publisher.display.model.AdEventType;
import com.garvevo.mobilesdk.publisher.mediation.MediationReporter;
import com.garvevo.mobilesdk.publisher.config.AdConfig;

/**
 * Provides mediation ads to the ad provider upon the request made by it.
 */
public class MediationProvider extends BaseAdProvider
{
   static final Logger LOG = Logger
            .forClass(MediationProvider.class);

   /**
    * Holds the last non-null request, whose mediation history cancel clears.
    */
   private AdConfig adConfig;
   
   String defaultAdSnippet;
   
   MediationReporter reporter;
   
   /**
    * Constructs a new ad provider.
    * @param defaultAdSnippet the snippet used for the default ad.
    * @param monitorManager the monitors of this provider.
    */
   public MediationProvider(String defaultAdSnippet, MonitorManager monitorManager)
   {
      super(monitorManager);
      this.defaultAdSnippet = defaultAdSnippet;
      // Each provider has its own reporter, used for impressions of default ads.
      reporter = new MediationReporter(monitorManager.getNetworkMonitor(), "DEFAULT");
   }

   @Override
   public void requestAd(AdConfig request, Context context,
            AdProviderListener providerCallback, 
            AdEventType type)
   {
      super.requestAd(request, context, providerCallback, type);
      // A null request keeps the previous one for cancel, but it is still handed to the task as
      // is.
      if (request != null)
      {
         this.adConfig = request;
      }

      // determine what to do next.
      new MediationTask(this).execute(context, providerCallback, request);
   }

   /**
    * Holds no resources of its own to release.
    */
   @Override
   public void destroy()
   {
      // doing nothing here.
   }

   /**
    * Clears the mediation history of the last request.
    */
   public void cancel()
   {
      if (this.adConfig != null)
      {
         this.adConfig.setMediationHistory(null);
      }
   }

   @Override
   public void pause()
   {
      //TODO deal with this.
   }

   @Override
   public void resume()
   {
      //TODO deal with this.
   }
   /**
    * A null listener drops the error without any callback.
    */
   final void reportError (AdProviderListener listener, Exception e)
   {
      if (listener != null)
      {
         listener.onError(new AdProviderException(
               "An error has occurred while downloading the next mediation ad.",
               e));
      }
   }
   

}
