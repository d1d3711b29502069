package com.garvevo.mobilesdk.publisher.provider;

import android.content.Context;

import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.publisher.bridge.content.ViewRect;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.builder.BuilderException;
import com.garvevo.mobilesdk.publisher.builder.BuilderRegistry;
import com.garvevo.mobilesdk.publisher.config.AdConfig;

/**
 * Base class for ad providers.
 *
 */
public abstract class BaseAdProvider implements AdProvider
{
   private static final Logger LOG = Logger.forClass(BaseAdProvider.class);

   /**
    * Created on the first requestAd because it needs a Context. Until then, setCurrentAd only
    * updates the local field.
    */
   private BuilderRegistry adManager;

   private AdResponse currentAd;

   private com.garvevo.mobilesdk.publisher.display.model.AdEventType requestType;
   
   /**
    * Volatile so that a config set on one thread is seen by the thread that reads it in deliverAd.
    */
   protected volatile ViewRect config;

   protected MonitorManager settings;
   
   /**
    * Constructs a new ad provider.
    * 
    * @param settings the settings handed to the ad builders.
    */
   public BaseAdProvider(MonitorManager settings)
   {
      this.settings = settings;
   }
   
   @Override
   public void requestAd(AdConfig request, Context context,
            AdProviderListener providerCallback, 
            com.garvevo.mobilesdk.publisher.display.model.AdEventType eventType)
   {
      // Stored before the registry exists so that deliverAd passes the event type of the latest
      // request to the builders.
      this.requestType = eventType;
      try
      {
         if (adManager == null)
         {
            adManager = BuilderRegistry.create(context);
            adManager.setCurrentAd(this.currentAd);
         }
      }
      catch (Exception e)
      {
         // A registry creation failure goes to the listener instead of being thrown. Subclasses
         // still carry on with their request afterwards.
         providerCallback.onError(new AdProviderException(e));
      }
   }

   @Override
   public void setConfig(ViewRect config)
   {
      this.config = config;
   }

   /**
    * Prepares a response from the adprovider to send back to the caller
    * application.
    * @param response the ad to deliver to the caller.
    * @param request the request that was processed.
    * @param callback the listener in the caller to send the ad to.
    */
   protected void deliverAd(AdResponse response, AdConfig request, 
            AdProviderListener callback)
   {
      try
      {
         // Only BuilderException becomes an onError callback; other exceptions propagate to the
         // caller.
         adManager.build(callback, response, request, this.settings, this.config,
                  this.requestType);

      }
      catch (BuilderException e)
      {
         LOG.debug("Sending error callback");
         callback.onError(new AdProviderException("Failed to provide ad.", e));
      }
   }

   /**
    * The registry records the outcome of each build; until the first request, only this provider
    * holds the current ad.
    */
   public AdResponse getCurrentAd()
   {
      return adManager != null ? adManager.getCurrentAd() : this.currentAd;
   }

   public void setCurrentAd(AdResponse response)
   {
      this.currentAd = response;
      // Keeps the registry's current ad in step with this one. Before the first request there is
      // no registry to update.
      if (adManager != null)
      {
         adManager.setCurrentAd(response);
      }
   }
}
