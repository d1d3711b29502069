package com.garvevo.mobilesdk.publisher.tracking;

import com.garvevo.mobilesdk.async.SafeAsyncTask;

/**
 * Task responsible for sending offline events when connection is available.
 * 
 */
class SendEventsTask extends SafeAsyncTask<Void, Void> {

	final OfflineEventReporter reporter;

	SendEventsTask(OfflineEventReporter reporter) {
		this.reporter = reporter;
	}

	@Override
	protected Void doInBackground(Void... params) {
		reporter.sendOfflineEvents();
		// Nothing is passed back to the caller.
		return null;
	}
}
