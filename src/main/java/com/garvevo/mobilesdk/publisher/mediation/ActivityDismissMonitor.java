package com.garvevo.mobilesdk.publisher.mediation;

import android.content.Context;

import com.garvevo.mobilesdk.logging.Logger;

import java.lang.ref.WeakReference;

/**
 * Monitors top activity coming to the foreground after the initial activity.
 */
public class ActivityDismissMonitor {

	static final Logger LOG = Logger.forClass(ActivityDismissMonitor.class);

	/**
	 * Held weakly so monitoring does not keep the context alive; once the context is collected,
	 * the polling task stops without notifying the listener.
	 */
	WeakReference<Context> contextRef;

	public ActivityDismissMonitor(Context context) {
		contextRef = new WeakReference<Context>(context);
	}

	/**
	 * Start monitoring activity in background thread.
	 * 
	 * @param initialActivityName
	 *            Class name of the activity to watch.
	 * @param dismissListener
	 *            A listener notified when the activity is in the background.
	 */
	public void startMonitoring(final String initialActivityName,
			final ActivityDismissListener dismissListener) {
		// Each call starts an independent polling task.
		new MonitorTask(this, initialActivityName, dismissListener).execute();
	}

}
