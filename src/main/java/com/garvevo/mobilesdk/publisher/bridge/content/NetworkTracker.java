package com.garvevo.mobilesdk.publisher.bridge.content;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.events.NetworkStateListener;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.bridge.ormma.OrmmaEvents;
import com.garvevo.mobilesdk.publisher.view.webad.AdContentHost;

/**
 * The main purpose of this component is to provide information about the connection to
 * the javascript. The bridge could give:
 * <ul>
 * <li>The current network of the device</li>
 * </ul>
 *
 */
public class NetworkTracker extends BaseContentLoader {

	private static final Logger log = Logger.forClass(NetworkTracker.class);

	private NetworkStateListener listener;
	private MonitorManager monitorManager;
	private AdContentHost adView;
	private boolean networkPermitted;

	/**
	 * Creates a tracker that provides the network property to a bridge.
	 * 
	 * @param adView
	 *            The ad view the network information is sent to.
	 * @param context
	 *            The application context.
	 * @param monitorManager
	 *            The monitor manager allowing the bridge to get
	 *            network properties.
	 */
	public NetworkTracker(AdContentHost adView, Context context,
			MonitorManager monitorManager) {
		super(context);

		this.listener = new NetworkListenerAdapter(this);
		this.monitorManager = monitorManager;

		// This checks the permission, not connectivity, and only once. A permission granted later
		// is not seen by this instance.
		networkPermitted = hasNetworkPermission(context);
		this.adView = adView;
		if (networkPermitted) {
			monitorManager.getNetworkMonitor().addListener(listener);
		}
	}

	/**
	 * Send an event to the bridge indicating the network cannot be determined.
	 */
	public void reportNetworkUnavailable() {
		log.warn("Network can't be determined");
			adView.injectJavascript(OrmmaEvents.fireErrorEvent("Network cannot be identified", "getNetwork"));
	}

	/**
	 * The permission is checked against this app's own package name.
	 */
	private boolean hasNetworkPermission(Context context) {
		String pkg = context.getPackageName();
		PackageManager pm = context.getPackageManager();

		return pm.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE,
				pkg) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Get the network name from the network monitor. If the network state
	 * permission is missing, an error event is sent to the bridge and null is
	 * returned.
	 */
	public String getNetwork() {
		String network = null;

		// Without the permission the monitor is never queried, and every call fires an error event
		// and returns null.
		if (networkPermitted) {
			network = monitorManager.getNetworkMonitor().getNetworkType();
			log.debug("getNetwork: " + network);
		} else {
			reportNetworkUnavailable();
		}
		return network;
	}

	/**
	 * Stop listening for network changes.
	 */
	public void stopListening() {
		// This is guarded by the same flag as getNetwork, so without the permission the network
		// monitor is never touched.
		if (networkPermitted) {
			monitorManager.getNetworkMonitor().removeListener(listener);
		}
	}

	/**
	 * Actually send a default network change event to the bridge.
	 */
	public void sendNetworkChange() {
		// Without the permission, getNetwork first fires an error event, and the property script
		// then carries a null network.
		String action = propertyFactory	.createBuilder().addNetwork(getNetwork()).build();
		adView.injectJavascript(action);
	}

	/**
	 * Destroy the model and release all registered listeners.
	 */
	public void destroy() {
		stopListening();
	}

}
