/*
 * Keeps a supply of downloaded ads for one request in two stores, an in-memory queue of
 * non-cachable ads and an AdCache, and hands them out one at a time. Downloads are started by
 * enqueue, after each poll, on network or screen-on events and after each stored download, but
 * only while downloads are enabled, the network is connected, the app is active and both stores
 * are below their limits. pollAsync either answers a caller at once or parks its listener until a
 * download callback arrives. The queue's lock is shared with QueueDownloadListener, so serving ads
 * and storing new ones do not interleave.
 */
package com.garvevo.mobilesdk.publisher.adqueue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.events.NetworkStateListener;
import com.garvevo.mobilesdk.events.ScreenEventsListener;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.cache.AdCache;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.config.AdRequestConfig;
import com.garvevo.mobilesdk.publisher.config.ContentAdRequest;
import com.garvevo.mobilesdk.publisher.mediation.fetch.SdkHeaderFetcher;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdQueue {
	static final Logger LOG = Logger.forClass(AdQueue.class);
	/**
	 * Monitor shared with QueueDownloadListener. Java monitors are reentrant, so pollAd can be
	 * reached from pollAsync or from a download callback that already holds it.
	 */
	Object lock = new Object();
	private AtomicBoolean downloadsEnabled = new AtomicBoolean(true);
	/**
	 * Cleared by AppStateListener on screen off; while it is false no new automatic download
	 * starts.
	 */
	AtomicBoolean appActive = new AtomicBoolean(true);
	private ScreenEventsListener lifecycleListener = new AppStateListener(this);
	private NetworkStateListener networkListener = new NetworkChangeListener(this);
	
	private AdDownloadListener downloadCallback = new QueueDownloadListener(this);
	/**
	 * Limits for the non-cachable queue and for the cache. updateLimits replaces both, and both at
	 * zero mark the queue as unbounded.
	 */
	private int maxQueueSize;
	private int maxCacheSize;
	private AdDownloader downloader;
	private MonitorManager sdk;
	Context context;
	AdConfig request;
	private String placementId;
	private String domain;
	private String mediaKey;
	private Integer networkId;
	private Integer subnetworkId;
	/**
	 * Non-cachable ads in arrival order; cleared whenever the request changes.
	 */
	ConcurrentLinkedQueue<AdResponse> nonCachableAds;
	/**
	 * Created by setRequest, so enqueue or setRequest must run before hasRoom, isDrained or any
	 * poll.
	 */
	AdCache cache;
	
	public AdQueue(int maxQueueSize, int maxCacheSize, Context context, MonitorManager sdk) {
		this.maxQueueSize = maxQueueSize;
		this.maxCacheSize = maxCacheSize;
		this.context = context;
		this.nonCachableAds = new ConcurrentLinkedQueue<AdResponse>();
		this.downloader = new AdDownloader(new SdkHeaderFetcher(null), sdk);
		this.sdk = sdk;

		// Registered here and removed only by unregister.
		sdk.getNetworkMonitor().addListener(networkListener);
		sdk.getScreenMonitor().addListener(lifecycleListener);
	}
	
	public void setRequest(AdConfig adRequest) {
		// The same request keeps both stores. A different one drops the queued non-cachable ads
		// and replaces the cache with one built for the new request. Any type other than
		// AdRequestConfig or ContentAdRequest throws.
		if (request == null || isDifferentRequest(request, adRequest)) {
			nonCachableAds.clear();
			if (adRequest instanceof AdRequestConfig) {
				AdRequestConfig config = (AdRequestConfig) adRequest;
				placementId = config.getAlias();
				domain = config.getDomain();
				networkId = config.getNetworkId();
				subnetworkId = config.getSubnetworkId();
				mediaKey = null;
			} else if (adRequest instanceof ContentAdRequest) {
				ContentAdRequest config = (ContentAdRequest) adRequest;
				domain = config.getDomain();
				mediaKey = config.getAlias();
				placementId = null;
				networkId = null;
				subnetworkId = null;
			} else {
				throw new IllegalArgumentException(adRequest.getClass().getSimpleName() + " not supported by AdQueue.");
			}
			request = adRequest;
			cache = new AdCache(request, context, sdk);
			// Without write permission the new cache is emptied at once, so it starts with no ads.
			if (!hasWritePermission()) {
				cache.clear();
				LOG.warn("Cached ads are removed, because WRITE_EXTERNAL_STORAGE permission is not granted");
			}
		} 
	}
	
	// Returns false only when the new request matches the stored request parameters.
	private boolean isDifferentRequest(AdConfig prev, AdConfig next) {
		boolean isDifferent = true;
		// The comparison uses the fields saved by the last setRequest rather than prev itself.
		// Different classes are always different, and any saved field that is still null also
		// counts as different. Example: saved alias, domain, network 1 and subnetwork 2, and next
		// carrying the same four values, gives false.
		if (prev.getClass().equals(next.getClass()))
			if (next instanceof AdRequestConfig) {
				if (placementId != null && domain != null && networkId != null && subnetworkId != null) {
					AdRequestConfig config = (AdRequestConfig) next;
					isDifferent = !(
							placementId.equals(config.getAlias()) && 
							domain.equals(config.getDomain()) && 
							networkId.equals(config.getNetworkId()) && 
							subnetworkId.equals(config.getSubnetworkId()));
				}
			} else if (next instanceof ContentAdRequest) {
				if (domain != null && mediaKey != null) {
					ContentAdRequest config = (ContentAdRequest) next;
					isDifferent = !(
							domain.equals(config.getDomain()) && 
							mediaKey.equals(config.getAlias()));
				}
			} else {
				throw new IllegalArgumentException(next.getClass().getSimpleName() + " not supported by AdQueue.");
			}
		return isDifferent;
	}
	
	public boolean hasRoom() {
		synchronized (lock) {
			// Both stores must be below their limits. Example: limits 3 and 3 with 2 non-cachable
			// and 3 cached ads gives false. With both limits at 0 this is never true, so an
			// unbounded queue never starts a download on its own.
			return nonCachableAds.size() < maxQueueSize && cache.size() < maxCacheSize;
		}
	}
	
	public boolean isUnbounded() {
		return 
				maxQueueSize == 0 && maxCacheSize == 0;
	}
	
	public boolean isDrained() {
		return nonCachableAds.isEmpty() && cache.size() == 0;
	}
	
	private boolean isNetworkConnected() {
		return sdk.getNetworkMonitor().isConnected();
	}
	
	public void enqueue(AdConfig request) {
		// Re-enables downloads turned off by pause or unregister, then starts one download
		// whenever connected, without checking room, app state or a download already running.
		downloadsEnabled.set(true);
		setRequest(request);
		if (isNetworkConnected())
			downloader.startDownload(downloadCallback, this.request, context);
	}
	
	/**
	 * Serves at most one ad under the lock and removes it from the store it came from.
	 */
	private AdResponse pollAd() {
		synchronized (lock) {
			AdResponse ad;
			try {
				if (isNetworkConnected()) {
					AdResponse nonCachableToBePolled = nonCachableAds.peek();
					// With no non-cachable ad waiting, the cache is asked for an ad using the
					// current time.
					if (nonCachableToBePolled == null) {
						ad = cache.poll(System.currentTimeMillis());
						if (ad != null) {
							LOG.debug("Providing cachable.");
							cache.remove(ad);
						}
						return ad;
					}
					// Otherwise the cache is asked using the received time of the oldest
					// non-cachable ad. If the cache returns an ad, that ad is served and the
					// non-cachable one stays queued; if not, the non-cachable ad is taken.
					ad = cache.poll(nonCachableToBePolled.getReceivedTime());
					if (ad == null) {
						LOG.debug("Providing non-cachable.");
						return nonCachableAds.poll();
					}
					cache.remove(ad);
					LOG.debug("Providing cachable.");
					return ad;
				}
				// Offline: only cached ads that may be shown without a connection
				ad = cache.pollOfflineEnabled();
				if (ad != null) {
					cache.remove(ad);
				}
				LOG.debug("Providing offline enabled cachable.");
			} catch (Exception e) {
				// Any failure yields null, and the finally block still runs.
				LOG.error("Ad poll failed.", e);
				return null;
			} finally {
				// Runs on every path before the caller receives the ad, so each poll tops the
				// stores back up. A download that is already running is left alone.
				try {
					LOG.debug("NC[" + nonCachableAds.size() + "] C[" + cache.size() + "]");
					if (!downloader.isDownloading())
						startDownloadIfNeeded();
					else
						LOG.debug("Download is running.");
				} catch (Exception e) {
					LOG.error("Ad poll failed.", e);
				}
			}
			return ad;
		}
	}
	
	//Detect htc-mobile-launcher
	private static Boolean htcLauncherDetected = null;
	/**
	 * The launcher scan result is kept in a static for the rest of the process, so the package
	 * query runs once. Returns false only when the HTC launcher handles the home intent on an API
	 * level below Honeycomb.
	 */
	public static final boolean isHomeLauncherSupported(Context ctx) {
		if(htcLauncherDetected == null) {
			htcLauncherDetected = false;
			PackageManager packageManager = ctx.getPackageManager();
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);

			List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(
		    intent, PackageManager.MATCH_DEFAULT_ONLY);
			
			for(ResolveInfo r: resolveInfo) {
				if(r.activityInfo != null) {
					if("com.htc.launcher.Launcher".equals(r.activityInfo.name)) {
						htcLauncherDetected = true;
						break;
					}
				}
			}
		}	
		return !htcLauncherDetected || (htcLauncherDetected && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB);
	}
	
	final boolean hasWritePermission() {
		String pn = context.getPackageName();
		PackageManager pm = context.getPackageManager();
		// Checks the permission for this app's own package.
		int response = pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", pn);
		return response == PackageManager.PERMISSION_GRANTED;
	}
	
	/**
	 * Both limits follow the ad's cache size, but only when it differs from maxCacheSize. Example:
	 * limits 3 and 5 with an ad cache size of 5 leave the queue limit at 3. A size of 0 sets both
	 * to 0 and makes the queue unbounded.
	 */
	void updateLimits(AdResponse ad) {
		if (ad.getCacheSize() != maxCacheSize) {
			maxQueueSize = ad.getCacheSize();
			maxCacheSize = ad.getCacheSize();
		}
	}
	
	/**
	 * Does not check for a running download itself. pollAd checks that before calling, while the
	 * listeners call this method directly.
	 */
	final void startDownloadIfNeeded() {
		boolean roomLeft = hasRoom();
		if (downloadsEnabled.get() && isNetworkConnected() && roomLeft && appActive.get()) {
			downloader.startDownload(downloadCallback, request, context);
			LOG.debug("starting new download");
		} else
			LOG.debug("did not start new download; has free space:" + roomLeft);
	}
	
	/**
	 * Holds at most one waiting caller. A later pollAsync that has to wait replaces it, and it is
	 * cleared once answered.
	 */
	volatile AsyncPollListener pollListener;
	/**
	 * Answers the waiting caller with a fresh poll, which may return a cached ad rather than the
	 * one just downloaded, or null.
	 */
	final void notifyPollListener() {
		LOG.debug("notifyAsyncPoll");
		AdResponse ad = pollAd();
		if (ad == null)
			LOG.debug("Ad is null!!!");
		if (pollListener != null)
			pollListener.onAdPolled(ad);
		pollListener = null;
	}
	
	public void pollAsync(AsyncPollListener pollListener) {
		LOG.debug("asyncPoll");
		// The download callbacks take the same lock, so a download that pollAd starts cannot report
		// before the listener is kept.
		synchronized (lock) {
			AdResponse ad = pollAd();
			// Waiting only helps when nothing was served, both stores are empty and a download can
			// run. In every other case the caller is answered right away, possibly with null.
			if (ad == null && isDrained() && isNetworkConnected() && appActive.get()) {
				if (isUnbounded()) {
					// An unbounded queue never downloads on its own, so one download is made just
					// for this caller, and its result bypasses both stores.
					downloader.startDownload(
							new PollDownloadListener(this, pollListener), 
							request, context);
					LOG.debug("starting new download");
				} else {
					LOG.debug("Ad is null. Wait for ads.");
					// A bounded queue relies on the download that pollAd just tried to start;
					// QueueDownloadListener answers this listener when that download reports.
					this.pollListener = pollListener;
				}
			} else {
				pollListener.onAdPolled(ad);
				this.pollListener = null;
			}
		}
	}
	
	/**
	 * Unregisters the network state and screen event listeners and stops automatic downloads.
	 */
	public void unregister() {
		sdk.getScreenMonitor().removeListener(lifecycleListener);
		sdk.getNetworkMonitor().removeListener(networkListener);
		// enqueue turns downloads back on, but these listeners stay removed, so screen and network
		// events no longer trigger downloads.
		downloadsEnabled.set(false);
	}
	
	/**
	 * Stops the automatic download of ads until enqueue is called.
	 */
	public void pause() {
		downloadsEnabled.set(false);
	}
}
