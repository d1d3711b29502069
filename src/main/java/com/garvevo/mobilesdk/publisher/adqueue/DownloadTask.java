/*
 * Runs one fetch in the background and reports the result to the listener from within
 * doInBackground, so the callbacks run on the fetching thread rather than in a completion step.
 */
package com.garvevo.mobilesdk.publisher.adqueue;

import android.content.Context;

import com.garvevo.mobilesdk.async.SafeAsyncTask;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.mediation.fetch.MediationFetcher;

@SuppressWarnings("unchecked")
class DownloadTask extends SafeAsyncTask<Object, Object> {
	final AdDownloader downloader;
	private AdDownloadListener listener;
	
	public DownloadTask(AdDownloader downloader, AdDownloadListener listener) {
		this.downloader = downloader;
		this.listener = listener;
	}

	@Override
	protected Void doInBackground(Object... params) {
		try {
			AdResponse downloaded = 
					((MediationFetcher) params[0])
					.fetch((AdConfig) params[1], (Context) params[2], downloader.sdk);
			listener.onDownloaded(downloaded);
		} catch (Exception e) {
			listener.onDownloadFailed(e);
		}
		
		return null;
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
}
