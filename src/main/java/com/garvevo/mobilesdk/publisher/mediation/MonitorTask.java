/*
 * Polls the foreground task every 500 ms in doInBackground and calls the dismiss listener once the
 * watched activity, having been seen on top, is replaced by another. When the owner's weak context
 * reference is cleared, the loop returns without notifying.
 */
package com.garvevo.mobilesdk.publisher.mediation;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;

import com.garvevo.mobilesdk.async.SafeAsyncTask;

import java.util.List;

class MonitorTask extends SafeAsyncTask<Void, Void> {

	final ActivityDismissMonitor owner;
	final String initialActivityName;
	final ActivityDismissListener dismissListener;

	MonitorTask(final ActivityDismissMonitor owner, final String initialActivityName, final ActivityDismissListener dismissListener) {
		this.owner = owner;
		this.initialActivityName = initialActivityName;
		this.dismissListener = dismissListener;
	}

	@Override
	protected Void doInBackground(final Void... params) {
		ActivityDismissMonitor.LOG.debug("Starting monitoring the activity state.");
		String oldActivityName = null;
		while (true) {
			try {
				Thread.sleep(500L);
			} catch (final InterruptedException interruptedException) {
				ActivityDismissMonitor.LOG.error("Sleep interrupted.", interruptedException);
			}
			final Context context = owner.contextRef.get();
			if (context == null) {
				return null;
			}
			final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			final List<RunningTaskInfo> taskInfo = manager.getRunningTasks(1);
			final ComponentName componentInfo = taskInfo.get(0).topActivity;
			final String topActivityName = componentInfo.getClassName();

			// Needs the watched activity on top in the previous poll and a different top now. For
			// example, with A watched, polls seeing A, A, B break at the third. Because
			// oldActivityName starts null, the first poll can never match.
			final boolean activityDismissed = initialActivityName.equals(oldActivityName) && !oldActivityName.equals(topActivityName);
			if (activityDismissed) {
				break;
			}

			oldActivityName = topActivityName;
		}
		ActivityDismissMonitor.LOG.debug("Notifying activity dismiss.");
		dismissListener.onActivityDismissed();
		return null;
	}

}
