package com.garvevo.mobilesdk.publisher.provider;

import android.content.Context;

import com.garvevo.mobilesdk.publisher.bridge.content.ViewRect;
import com.garvevo.mobilesdk.publisher.display.model.AdEventType;
import com.garvevo.mobilesdk.publisher.config.AdConfig;

/**
 * Serves ad responses to clients asynchronously.
 */
public interface AdProvider
{
   /**
    * Initiates an asynchronous request for a new ad.
    *
    * @param request
    * the targeting criteria for this request.
    * @param context
    * the application context.
    * @param listener
    * the callback listener for provider results.
    * @param type
    * the type of ad request.
    */
   void requestAd(AdConfig request, Context context, AdProviderListener listener, 
            AdEventType type);

   /**
    * Defines the configuration for this provider.
    *
    * @param config
    * the configuration that this provider will use.
    */
   void setConfig(ViewRect config);

   /**
    * Graceful shutdown of this ad provider.
    */
   void destroy();

   /**
    * Pauses the provider while its host is inactive. The mediation provider leaves this empty, and
    * the queued provider pauses its queue.
    */
   void pause();

   /**
    * Resumes after pause. The queued provider re-enqueues its last request here.
    */
   void resume();
}
