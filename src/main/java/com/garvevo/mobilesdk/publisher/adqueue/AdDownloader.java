/*
 * Starts ad downloads, each in a fresh DownloadTask given the fetcher, the request config and the
 * context in that order, and reports whether the newest task is still running. An earlier task is
 * no longer tracked once a later call replaces it.
 */
package com.garvevo.mobilesdk.publisher.adqueue;

import android.content.Context;
import android.os.AsyncTask;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.mediation.fetch.MediationFetcher;

@SuppressWarnings("unchecked")
public class AdDownloader {
	private MediationFetcher loader;
	private DownloadTask task;
	/**
	 * Read by DownloadTask and passed on to the fetcher.
	 */
	MonitorManager sdk;
	
	public AdDownloader(MediationFetcher loader, MonitorManager sdk) {
		this.loader = loader;
		this.sdk = sdk;
	}
	
	public void startDownload(AdDownloadListener listener, AdConfig adRequest, Context context) {
		task = new DownloadTask(this, listener);
		task.execute(loader, adRequest, context);
	}
	
	public boolean isDownloading() {
		return task != null && task.getStatus().equals(AsyncTask.Status.RUNNING);
	}
}
