/*
 * Fetches the next queued ad for QueuedAdProvider. The background step waits for cache cleanup,
 * hands the request to the queue and starts an asynchronous poll. Each polled response comes back
 * through FetchCallbackAdapter to onFetchedAd, which delivers it through the owner.
 */
package com.garvevo.mobilesdk.publisher.provider;

import com.garvevo.mobilesdk.async.SafeAsyncTask;
import com.garvevo.mobilesdk.publisher.cache.CacheCleaner;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.adqueue.AdQueue;
import com.garvevo.mobilesdk.publisher.adqueue.AsyncPollListener;
import com.garvevo.mobilesdk.publisher.config.AdConfig;

class FetchNextAdTask extends SafeAsyncTask<Object, AdResponse>
{

   AdProviderListener listener;

   private AdConfig request;

   private AsyncPollListener fetchCallback = 
         new FetchCallbackAdapter(this);
   
   final QueuedAdProvider owner;
   
   FetchNextAdTask(QueuedAdProvider parent)
   {
      owner = parent;
   }

   @Override
   protected void onProgressUpdate(AdResponse... values)
   {
      onFetchedAd(values);
   }

   @Override
   protected Void doInBackground(Object... params)
   {
      QueuedAdProvider.LOG
            .debug("FetchNextAdTask running. waiting for cachecleaner");

      // wait for the cache cleaner to finish first.
      CacheCleaner.awaitCleanup();

      QueuedAdProvider.LOG
            .debug("FetchNextAdTask running. waiting finished.");

      // Params must be, in order, the queue, the request and the listener, as QueuedAdProvider
      // passes them; other types fail these casts.
      AdQueue queue = (AdQueue) params[0];

      this.request = (AdConfig) params[1];

      this.listener = (AdProviderListener) params[2];
      
      // Hand the request to the queue
      queue.setRequest (request);

      // The request and listener are stored before polling starts, so both are set when the poll
      // callback arrives.
      queue.pollAsync(this.fetchCallback);

      return null;
   }

   protected void onFetchedAd(AdResponse... fetchedAd)
   {
      AdResponse response = fetchedAd[0];
      owner.deliverAd(response, this.request,
            this.listener);
   }
}
