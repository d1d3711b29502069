package com.garvevo.mobilesdk.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.garvevo.mobilesdk.logging.Logger;

/**
 * Tracks whether external storage is readable and writable, refreshing on media mounted and
 * removed broadcasts.
 */
public class ExternalStorageMonitor extends BroadcastReceiver {

	private static Logger logger = Logger
			.forClass(ExternalStorageMonitor.class);

	private boolean readable = false;
	private boolean writable = false;

	private ExternalStorageListener listener;
	private boolean registered = false;
	/**
	 * Once stop() sets this, start() never registers again; a new instance is needed.
	 */
	private boolean stopped = false;
	private Context context;

	ExternalStorageMonitor(Context context) {
		this.context = context;
	}

	/**
	 * MOUNTED gives read and write, MOUNTED_READ_ONLY gives read only, and any other state gives
	 * neither. The listener is called on every refresh, even when nothing changed.
	 */
	private void updateState() {

		try {
			String state = Environment.getExternalStorageState();

			if (Environment.MEDIA_MOUNTED.equals(state)) {
				// We can read and write the media
				writable = true;
				readable = true;
			} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
				// We can only read the media
				readable = true;
				writable = false;
			} else {
				// Something else is wrong. It may be one of many other states,
				// but all we need
				// to know is we can neither read nor write
				writable = false;
				readable = false;
			}

			if (listener != null) {
				listener.onStorageStateChanged(readable, writable);
			}

		} catch (Exception e) {
			logger.warn("Exception in ExternalStorageMonitor.", e);
		}
	}

	/**
	 * Both flags stay false until start() runs the first refresh.
	 */
	public boolean isReadable() {
		return readable;
	}
	
	public boolean isWritable() {
		return writable;
	}

	public synchronized void start() {

		try {
			if (!registered && !stopped) {
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
				intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
				// Media broadcasts carry the volume's file: URI, which a filter without this scheme
				// does not match.
				intentFilter.addDataScheme("file");
				// The receiver is registered before the state is read, so a change between the two
				// steps still triggers onReceive.
				context.registerReceiver(this, intentFilter);
				updateState();
				// Set only after registration succeeds; if registerReceiver throws, a later
				// start() tries again.
				registered = true;
				logger.debug("ExternalStorageMonitor started.");
			}
		} catch (IllegalArgumentException e) {
			logger.warn("Exception in ExternalStorageMonitor.", e);
		} catch (Exception e) {
			logger.warn("Exception in ExternalStorageMonitor.", e);
		}

	}

	public synchronized void stop() {
		try {
			stopped = true;
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered, so the flag guards the call.
			if (registered) {
				context.unregisterReceiver(this);
				registered = false;
				logger.debug("ExternalStorageMonitor stopped.");
			}
		} catch (IllegalArgumentException e) {
			logger.warn("Exception in ExternalStorageMonitor.", e);
		} catch (Exception e) {
			logger.warn("Exception in ExternalStorageMonitor.", e);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		logger.info("Storage: " + intent.getData());
		updateState();
	}

}
