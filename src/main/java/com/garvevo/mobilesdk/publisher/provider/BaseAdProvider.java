package com.garvevo.mobilesdk.publisher.provider;

import android.content.Context;

import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.publisher.bridge.content.ViewRect;
import com.garvevo.mobilesdk.publisher.display.model.AdEventType;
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
   private BuilderRegistry builderRegistry;

   private AdResponse currentAd;

   private AdEventType requestType;
   
   /**
    * Volatile so that a config set on one thread is seen by the thread that reads it in deliverAd.
    */
   protected volatile ViewRect config;

   protected MonitorManager monitorManager;
   
   /**
    * Constructs a new ad provider.
    * 
    * @param monitorManager the monitors handed to the ad builders.
    */
   public BaseAdProvider(MonitorManager monitorManager)
   {
      this.monitorManager = monitorManager;
   }
   
   @Override
   public void requestAd(AdConfig request, Context context,
            AdProviderListener providerCallback, 
            AdEventType eventType)
   {
      // Stored before the registry exists so that deliverAd passes the event type of the latest
      // request to the builders.
      this.requestType = eventType;
      try
      {
         if (builderRegistry == null)
         {
            builderRegistry = BuilderRegistry.create(context);
            builderRegistry.setCurrentAd(this.currentAd);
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
         builderRegistry.build(callback, response, request, this.monitorManager, this.config,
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
      return builderRegistry != null ? builderRegistry.getCurrentAd() : this.currentAd;
   }

   public void setCurrentAd(AdResponse response)
   {
      this.currentAd = response;
      // Keeps the registry's current ad in step with this one. Before the first request there is
      // no registry to update.
      if (builderRegistry != null)
      {
         builderRegistry.setCurrentAd(response);
      }
   }
}
