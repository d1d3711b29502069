package com.garvevo.mobilesdk.publisher.tracking;

import android.content.Context;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;

import com.garvevo.mobilesdk.async.SafeAsyncTask;
import com.garvevo.mobilesdk.publisher.mediation.fetch.http.HttpException;
import com.garvevo.mobilesdk.publisher.mediation.fetch.http.HttpRequester;

class ViewCountTask extends SafeAsyncTask<Object, Void> {

	final OfflineEventTracker owner;

	ViewCountTask(OfflineEventTracker owner) {
		this.owner = owner;
	}

	@Override
	protected Void doInBackground(Object... params) {
		String url = (String) params[0];
		Context appContext = (Context) params[1];
		try {
			HttpRequester fetcher = new HttpRequester();
			HttpResponse response = fetcher.getWithCookies(appContext, url, null);
			// Reading the answer to its end gives the connection back to the shared client's pool.
			if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
			// Only 200 counts as success; any other status is turned into an exception so the
			// catch below handles it.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				OfflineEventTracker.log.debug("Event reported successfully at URL: " + url);
			} else {
				throw new HttpException("Request failed: " + response.getStatusLine().getStatusCode() + ": " + response.getStatusLine().getReasonPhrase());
			}
		} catch (Exception e) {
			OfflineEventTracker.log.error("Failed to report ad count.", e);
			// Stored even while online, so the event is sent again on the next connect.
			owner.trackOffline(url, true);
		}
		return null;
	}
}
