/*
 * Watches configuration-change broadcasts and tells listeners when the display rotation maps to a
 * new orientation value. Adding a listener registers the receiver on demand. stop() clears the
 * listeners, unregisters, and blocks any later start or addition.
 */
package com.garvevo.mobilesdk.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

import com.garvevo.mobilesdk.logging.Logger;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class OrientationMonitor extends BroadcastReceiver {

	private static final Logger logger = Logger
			.forClass(OrientationMonitor.class);
	/**
	 * Last reported value. It starts at 0, so a first broadcast while the display is at ROTATION_0
	 * notifies nobody.
	 */
	private int orientation;
	private boolean registered = false;
	private boolean stopped = false;
	private Context context;

	private WindowManager windowManager;

  /**
   * Copy-on-write set, so onReceive iterates over a snapshot while listeners are added or removed.
   */
  private Set<OrientationListener> listeners = new CopyOnWriteArraySet<OrientationListener>();

	OrientationMonitor(Context context) {
		this.context = context;
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metrics);
	}

    public synchronized void start() {
        try {
        	// Prevents registering the same receiver twice. Once stopped, the monitor never
        	// registers again.
        	if (!registered && !stopped) {
        		context.registerReceiver(this, new IntentFilter(
        				Intent.ACTION_CONFIGURATION_CHANGED));
        		registered = true;
				logger.debug("OrientationChangeMonitor started.");
        	}
		} catch (IllegalStateException e) {
			logger.warn("Exception in OrientationChangeMonitor.", e);
		} catch (Exception e) {
			logger.warn("Exception in OrientationChangeMonitor.", e);
		}
    }

    public synchronized void stop() {
		try {
			stopped = true;
			if (registered) {
				registered = false;
				// Listeners are dropped here, and addListener ignores calls after stop, so they
				// can only be attached again on a new monitor.
				listeners.clear();
				context.unregisterReceiver(this);
				logger.debug("OrientationChangeMonitor stopped.");
			}
		} catch (IllegalStateException e) {
			logger.warn("Exception in OrientationChangeMonitor.", e);
		} catch (Exception e) {
			logger.warn("Exception in OrientationChangeMonitor.", e);
		}
    }

    public void addListener(OrientationListener listener) {
		if (!stopped) {
			start();
			listeners.add(listener);
		}
    }

    public void removeListener(OrientationListener listener) {
        listeners.remove(listener);
    }

    @Override
	public void onReceive(Context context, Intent intent) {
		// This action fires for any configuration change, such as locale or font scale, so
		// listeners hear only the ones that change the mapped orientation.
		if (intent.getAction().equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
			int newOrientation = readOrientation();
			if (newOrientation != orientation) {
				orientation = newOrientation;
				for (OrientationListener listener : listeners) {
					listener.onOrientationChanged(orientation);
				}
			}
		}

	}



	// Maps the display rotation to an orientation in degrees, -1 if unknown.
	private int readOrientation() {
		int rotation = windowManager.getDefaultDisplay().getRotation();
        int orientation = -1;
        // The 90 and 270 rotations swap: ROTATION_90 gives 270 and ROTATION_270 gives 90. Any
        // other rotation value leaves -1.
        switch (rotation) {
			case Surface.ROTATION_0:
                orientation = 0;
                break;
			case Surface.ROTATION_90:
                orientation = 270;
                break;
			case Surface.ROTATION_180:
                orientation = 180;
                break;
			case Surface.ROTATION_270:
                orientation = 90;
                break;
		}
        logger.debug("getOrientation: " + orientation);
        return orientation;
	}
}
