package com.garvevo.mobilesdk.events;

/**
 * Called from NetworkMonitor.onReceive, and only when connectivity flips.
 */
public interface NetworkStateListener {
    /**
     * Notifies of connectivity changes.
     *
     * @param connected
     *            True if connectivity is available, false otherwise.
     */
    void onNetworkStateChanged(boolean connected);
}
