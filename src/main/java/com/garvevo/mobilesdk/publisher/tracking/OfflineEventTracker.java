package com.garvevo.mobilesdk.publisher.tracking;

import android.content.Context;

import com.garvevo.mobilesdk.events.NetworkMonitor;
import com.garvevo.mobilesdk.events.NetworkStateListener;
import com.garvevo.mobilesdk.exceptions.SdkException;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.display.model.OfflineEvent;
import com.garvevo.mobilesdk.publisher.display.model.OfflineEventType;
import com.garvevo.mobilesdk.publisher.persistence.OfflineEventRepository;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sends tracking URLs right away or stores them as offline events, depending on the online flag.
 */
public class OfflineEventTracker {

	static final Logger log = Logger.forClass(OfflineEventTracker.class);

	/**
	 * Holds the value of networkMonitor.isConnected() and, after that, the isOnline value from
	 * OnlineStatusListener, so true means connected.
	 */
	AtomicBoolean online = new AtomicBoolean();
	private NetworkStateListener connectivityListener = new OnlineStatusListener(this);
	private NetworkMonitor networkMonitor;
	private OfflineEventRepository store;

	public OfflineEventTracker(NetworkMonitor networkMonitor) {
		store = PersistenceClient.getOfflineEventRepository();
		this.networkMonitor = networkMonitor;
		networkMonitor.addListener(connectivityListener);
		// Seeded from the current state so the first track call does not wait for a change event.
		online.set(networkMonitor.isConnected());
	}

	public void track(Context appContext, String url) {
		// When the flag is true the URL is requested now; ViewCountTask falls back to trackOffline
		// on failure.
		if (online.get()) {
			new ViewCountTask(this).execute(url, appContext);
		} else {
			trackOffline(url);
		}
	}

	public void trackOffline(String url) {
		trackOffline(url, false);
	}

	/**
	 * A request that failed is stored whatever the flag says, so it is sent on the next connect.
	 */
	void trackOffline(String url, boolean failed) {
		OfflineEvent event = null;
		try {
			// Stores a failed request, or any URL while the flag is false; otherwise nothing is saved.
			if (failed || !online.get()) {
				long currentTimestamp = System.currentTimeMillis();
				// First substring match wins, so a URL holding both "adcount" and "adclick" is
				// stored as VIEW. URLs matching none are dropped.
				if (url.contains(OfflineEventType.VIEW.getValue())) {
					event = new OfflineEvent();
					event.setUrl(url);
					event.setTimestamp(currentTimestamp);
					event.setType(OfflineEventType.VIEW);
				} else if (url.contains(OfflineEventType.CLICK.getValue())) {
					event = new OfflineEvent();
					event.setUrl(url);
					event.setTimestamp(currentTimestamp);
					event.setType(OfflineEventType.CLICK);
				} else if (url.contains(OfflineEventType.LINK.getValue())) {
					event = new OfflineEvent();
					event.setUrl(url);
					event.setTimestamp(currentTimestamp);
					event.setType(OfflineEventType.LINK);
				} else if (url.contains(OfflineEventType.PERF.getValue())) {
					event = new OfflineEvent();
					event.setUrl(url);
					event.setTimestamp(currentTimestamp);
					event.setType(OfflineEventType.PERF);
				}
				if (event != null) {
					try {
						event = store.insertEvent(event);
						log.debug("Offline event saved: " + event.toString());
					} catch (SdkException e) {
						log.error("Failed to track offline event.", e);
					}
				}
			}
		} catch (Exception e) {
			log.error("Failed to track offline event.", e);
		}
	}

	/**
	 * Must be called when done, or the monitor keeps a reference to this tracker through its
	 * listener.
	 */
	public void dispose() {
		networkMonitor.removeListener(connectivityListener);
	}

}
