/*
 * Registers one receiver for screen-on and screen-off broadcasts and keeps the listeners it
 * serves. The receiver is registered only when a listener is added or start() is called. stop()
 * drops the listeners, unregisters, and blocks later starts.
 */
package com.garvevo.mobilesdk.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.garvevo.mobilesdk.logging.Logger;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ScreenEventsMonitor {
	
	final static Logger logger = Logger.forClass(ScreenEventsMonitor.class);
	
	private boolean started = false;
	private boolean stopped = false;
	
	/**
	 * Package-visible copy-on-write set. The receiver is built with a reference to this monitor.
	 */
	Set<ScreenEventsListener> listeners = new CopyOnWriteArraySet<ScreenEventsListener>();
	
	private BroadcastReceiver receiver = new ScreenEventsReceiver(this);
	
	private Context context;
	public ScreenEventsMonitor(Context context){
		this.context = context;
	}
	
    public synchronized void start(){
		try {
			if (!started && !stopped) {
				// Two registrations with separate filters. The single unregisterReceiver call in
				// stop() removes both, because Android drops every filter of that receiver.
				context.registerReceiver(receiver, new IntentFilter(
						Intent.ACTION_SCREEN_OFF));
				context.registerReceiver(receiver, new IntentFilter(
						Intent.ACTION_SCREEN_ON));
				started = true;
				logger.debug("ScreenEventsMonitor started.");
			}
		} catch (IllegalStateException e) {
			logger.warn("Exception in ScreenEventsMonitor.", e);
		} catch (Exception e) {
			logger.warn("Exception in ScreenEventsMonitor.", e);
		}
    }
    
    public synchronized void stop(){
		try {
			// Set even when start() never ran, so a stopped monitor can never be started
			// afterwards.
			stopped = true;
			if (started) {
				listeners.clear();
				started = false;
				context.unregisterReceiver(receiver);
				logger.debug("ScreenEventsMonitor stopped.");
			}
		} catch (IllegalStateException e) {
			logger.warn("Exception in ScreenEventsMonitor.", e);
		} catch (Exception e) {
			logger.warn("Exception in ScreenEventsMonitor.", e);
		}

    }
    
    public void addListener(ScreenEventsListener listener){
		if (!stopped) {
			try {
				// start() returns at once when already registered, so each later addition costs
				// only that check.
				start();
				listeners.add(listener);
			} catch (Exception e) {
				logger.warn("Exception in ScreenEventsMonitor.", e);
			}
		}
    }
    
    public void removeListener(ScreenEventsListener listener){
		try {
			listeners.remove(listener);
		} catch (Exception e) {
			logger.warn("Exception in ScreenEventsMonitor.", e);
		}
    }

}
