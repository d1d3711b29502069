/*
 * Singleton that, once registered, listens for network changes and, on each switch to connected,
 * starts a SendEventsTask that calls sendOfflineEvents in the background to resend stored offline
 * events. register must run before any network change reaches the instance, because it sets the
 * HTTP client and context that sendOfflineEvents uses.
 */
package com.garvevo.mobilesdk.publisher.tracking;

import android.content.Context;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.events.NetworkStateListener;
import com.garvevo.mobilesdk.exceptions.SdkException;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.display.model.OfflineEvent;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;
import com.garvevo.mobilesdk.publisher.mediation.fetch.http.HttpException;
import com.garvevo.mobilesdk.publisher.mediation.fetch.http.HttpRequester;

/**
 * Sends events when connection is available.
 * 
 */
public class OfflineEventReporter implements NetworkStateListener {

  private static final Logger log = Logger.forClass(OfflineEventReporter.class);
  private static final OfflineEventReporter instance = new OfflineEventReporter();

  HttpRequester httpClient;
  Context context;

  private OfflineEventReporter() {}

  public static void register(final Context context, final MonitorManager monitorManager) {
    NoRedirectHandler redirectHandler = new NoRedirectHandler();
    // A client of its own for each request, which follows no redirects, so a redirect answer
    // counts as a completed request.
    instance.httpClient = new HttpRequester(false, redirectHandler);
    instance.context = context;
    monitorManager.getNetworkMonitor().addListener(instance);
  }

  @Override
  public void onNetworkStateChanged(boolean connected) {
    if (connected) {
      // A new task is created for each connect event; disconnect events do nothing.
      new SendEventsTask(this).execute();
    }
  }

  final void sendOfflineEvents() {
    try {
      for (OfflineEvent event : PersistenceClient.getOfflineEventRepository().getAllEvents()) {
        try {
          httpClient.getWithCookies(context, event.getUrl(), null);
          log.debug("Event reported successfully at URL: " + event.getUrl());
          // Deleted only after the request returned without HttpException; a failed event stays
          // stored for the next connect.
          PersistenceClient.getOfflineEventRepository().deleteEvent(event);
        } catch (HttpException e) {
          log.error("Could not report offline event at URL: " + event.getUrl(), e);
        }
      }
    } catch (SdkException e1) {
      log.error("Cannot perform database operation.", e1);
    }
  }
}
