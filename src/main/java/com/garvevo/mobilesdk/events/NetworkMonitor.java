/*
 * Follows connectivity broadcasts and tells registered listeners when the device goes online or
 * offline. Each broadcast refreshes the cached connected flag and the network type label, but
 * listeners hear only a change in the flag. Registration is lazy: adding a listener starts the
 * monitor. Once stop() has run, the monitor neither restarts nor accepts listeners.
 */
package com.garvevo.mobilesdk.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garvevo.mobilesdk.logging.Logger;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkMonitor extends BroadcastReceiver {

	private static Logger logger = Logger.forClass(NetworkMonitor.class);
	/**
	 * Starts false, and refreshConnected() is its only writer.
	 */
	private AtomicBoolean connected = new AtomicBoolean();
	/**
	 * Makes the first refresh count as a change, whatever the old value was.
	 */
	private boolean firstCheck = true;
	private CopyOnWriteArraySet<NetworkStateListener> listeners = new CopyOnWriteArraySet<NetworkStateListener>();
	/**
	 * Cached label, one of offline, unknown, wifi or cell. It stays null until first computed.
	 */
	private String networkType;
	private boolean registered = false;
	private boolean stopped = false;
	private Context context;
	private ConnectivityManager connectivityManager;

	NetworkMonitor(Context context) {
		this.context = context;
		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public void addListener(NetworkStateListener listener) {
		if (!stopped) {
			start();
			listeners.add(listener);
		}
	}

	public void removeListener(NetworkStateListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Computes the label once if nothing is cached. After that, only broadcasts handled in
	 * onReceive refresh it.
	 */
	public String getNetworkType() {
		if (networkType == null) {
			updateNetworkType();
		}

		if (networkType == null) {
			networkType = "wifi";
		}
		return networkType;
	}

	private void updateNetworkType() {
		logger.debug("Updating the network type...");
		NetworkInfo activeNetwork = connectivityManager
				.getActiveNetworkInfo();

		// This default stays for connected networks of any type other than Wi-Fi and mobile,
		// because the inner switch leaves it unchanged.
		networkType = "unknown";

		// If the device is not connected to any network.
		if (activeNetwork == null) {
			networkType = "offline";
		} else {
			// If device is connected to a network.
			NetworkInfo.State networkState = activeNetwork.getState();
			// Example: a mobile network in the CONNECTING state falls to default and is labeled
			// cell. A DISCONNECTED Wi-Fi network is labeled offline.
			switch (networkState) {
			case UNKNOWN:
				networkType = "unknown";
				break;
			case DISCONNECTED:
				networkType = "offline";
				break;
			default:
				// We assume that is online if it's not offline.
				int activeNetworkType = activeNetwork.getType();
				switch (activeNetworkType) {
				case ConnectivityManager.TYPE_WIFI:
					networkType = "wifi";
					break;
				case ConnectivityManager.TYPE_MOBILE:
					networkType = "cell";
					break;
				}
			}
		}
		logger.debug("Network type: " + networkType);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			boolean changed = refreshConnected();

			logger.debug("Connectivity changed. Network available: "
					+ connected.get());
			updateNetworkType();

			// Listeners are notified only when the flag changed. The type label above is refreshed
			// either way.
			if (!listeners.isEmpty() && changed) {
				logger.debug("Notifying listeners.");
				for (NetworkStateListener listener : listeners) {
					listener.onNetworkStateChanged(connected.get());
				}
			} else {
				logger.debug("Skipping listeners notification, connectivity has the same state.");
			}
		} catch (Exception e) {
			logger.warn("Exception in NetworkMonitor.", e);
		}
	}

	public synchronized void start() {
		try {
			if (!registered && !stopped) {
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
				context.registerReceiver(this, intentFilter);
				// This refresh uses up firstCheck, so a later broadcast notifies only if
				// connectivity differs from the state seen at start.
				refreshConnected();
				registered = true;
				logger.debug("NetworkMonitor started: " + this.hashCode());
			}
		} catch (IllegalArgumentException e) {
			logger.warn("Exception in NetworkMonitor.", e);
		} catch (Exception e) {
			logger.warn("Exception in NetworkMonitor.", e);
		}
	}

	public synchronized void stop() {
		try {
			stopped = true;
			if (registered) {
				context.unregisterReceiver(this);
				registered = false;
				logger.debug("NetworkMonitor stopped.");
			}
		} catch (IllegalArgumentException e) {
			logger.warn("Exception in NetworkMonitor.", e);
		} catch (Exception e) {
			logger.warn("Exception in NetworkMonitor.", e);
		}
	}

	public boolean isConnected() {

		boolean isConnected = false;
		try {
			// Asks the system on each call instead of trusting the cached flag. This call can also
			// clear firstCheck.
			refreshConnected();
			isConnected = connected.get();
		} catch (Exception e) {
			logger.warn("Exception in NetworkMonitor.", e);
		}
		return isConnected;
	}

	private boolean refreshConnected() {
		boolean changed = false;
		try {
			boolean oldConnected = connected.get();

			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			final NetworkInfo info = cm.getActiveNetworkInfo();
			if (info == null || !info.isConnected()) {
				connected.set(false);
			} else {
				connected.set(true);
			}

			// Example: on the first call, changed is true whether the state is true or false.
			// Later, false followed by false gives false, and false followed by true gives true.
			changed = firstCheck || oldConnected != connected.get();

			if (firstCheck) {
				firstCheck = false;
			}
		} catch (Exception e) {
			logger.warn("Exception in NetworkMonitor.", e);
		}
		return changed;
	}

}
