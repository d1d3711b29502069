/*
 * Hosts one rich media ad in a web view and keeps the ad's script informed through a DeviceBridge
 * built during construction. Attaching to a parent, size changes, visibility changes and window
 * attachment each become a property builder from the bridge's factory, whose output is pushed as
 * script through injectJavascript. viewState selects which size is reported: the container rect in
 * DEFAULT, and the layout params in EXPANDED or RESIZED. Collapsing, undoing a resize and
 * restoring a dirty layout are handed to the controllers held in fields, and app-facing requests
 * go to adViewCallback. The orientation listener and bridge live from construction until destroy,
 * and keyboard polling from attach until detach.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.events.OrientationListener;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.bridge.PropertiesBuilder;
import com.garvevo.mobilesdk.publisher.bridge.PropertyFactory;
import com.garvevo.mobilesdk.publisher.bridge.content.AdCacheFiles;
import com.garvevo.mobilesdk.publisher.bridge.content.AdContentLoader;
import com.garvevo.mobilesdk.publisher.bridge.content.DeviceBridge;
import com.garvevo.mobilesdk.publisher.bridge.content.ResourceException;
import com.garvevo.mobilesdk.publisher.bridge.content.ViewRect;
import com.garvevo.mobilesdk.publisher.bridge.dimension.DimensionFactory;
import com.garvevo.mobilesdk.publisher.bridge.dimension.DimensionUnit;
import com.garvevo.mobilesdk.publisher.cache.CacheServer;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.device.DeviceInfo;
import com.garvevo.mobilesdk.publisher.display.AnimationType;
import com.garvevo.mobilesdk.publisher.display.PlacementType;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.display.model.AdType;
import com.garvevo.mobilesdk.publisher.display.model.ResultType;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;
import com.garvevo.mobilesdk.publisher.view.AdViewContainer;
import com.garvevo.mobilesdk.publisher.view.AdViewResult;
import com.garvevo.mobilesdk.publisher.view.AdLayoutRequest;

import java.io.IOException;
import java.text.MessageFormat;

/**
 * WebView hosting a rich media ad. It reports viewability, position, size and state to the ad's
 * script through the bridge, and handles close, hide and re-layout on rotation.
 */
public class RichMediaWebView extends AdWebView implements AdViewController {

	static final Logger log = Logger.forClass(RichMediaWebView.class);

	private InputMethodManager inputMethodManager;
	private CloseButton closeButton;
	protected AdViewCallback adViewCallback;

	// Container the ad is attached to
	AdViewContainer container;

	// State flags
	private boolean containerReported = false;
	boolean clickingEnabled = true;
	/**
	 * Starts as LOADING. getAdSize, onAttachedToWindow, onSizeChanged and hide requests all branch
	 * on this value.
	 */
	AdState viewState = AdState.LOADING;
	/**
	 * Holds the last value sent by setViewable; it starts true, though nothing is sent before the
	 * first call.
	 */
	private boolean viewable = true;
	
	/**
	 * When true, getMaxSize returns maxSize without measuring. It is cleared on every orientation
	 * change so the next call measures again.
	 */
	boolean maxSizeSet = false;

	// Pending load
	boolean loadPending = false;

	// Ad
	AdResponse ad;
	
	AdConfig adConfiguration;
	
	// Sizes and position of Ad and container
	 ViewRect containerSize;
	/**
	 * Returned by getAdSize while RESIZED; null until setAfterResizeParams runs.
	 */
	private ViewRect afterResizeSize;
	/**
	 * Returned by getAdSize while the state is EXPANDED.
	 */
	private ViewRect expandedSize;
	/**
	 * Holds either the explicit size from setMaxSize or the last content size measured by
	 * getMaxSize.
	 */
	private ViewRect maxSize;

	// Animation specific fields
	private ViewGroup.LayoutParams afterAnimationParams;

	// Builds bridge communications
	private PropertyFactory jsBridgeFactory;

	
	
	/**
	 * Checked by attachTo: while it is false, the controller callback adapter is installed for the
	 * simple ad type when the close button is enabled.
	 */
	private boolean customCloseUsed = false;


	// Bridge object
	DeviceBridge bridgeManager;

	RichMediaContainer resizeController;
	/**
	 * collapse calls this without a null check, so it must be set before collapse runs.
	 */
	LayoutProvider expandController;
	float density;
	/**
	 * Consulted by restoreDirtyLayout; when it is null, nothing is restored.
	 */
	private RichMediaLayoutController layoutController;

	// shared JS interface
	AdContentHost contentHost;

	private boolean expandingEnabled = true;
	

	// Web view clients
	WebViewClient webViewClient;
	WebChromeClient webChromeClient;

	/**
	 * Created with the field so the same instance is added in the constructor and removed in
	 * releaseBridge.
	 */
	private OrientationListener orientationListener = new OrientationChangeHandler(this);

	/**
	 * ad and contentHost must be assigned before configureSettings runs, because createBridge
	 * reads both. A null ad fails there.
	 */
	public RichMediaWebView(Context context, ViewRect adViewSize, AdConfig properties, MonitorManager manager, AdResponse ad) {

		super(context, manager);
		// The clients are only created here; configureSettings installs them after it has built
		// the bridge.
		this.contentHost = new AdViewHost(this);
		this.webViewClient = new AdWebViewClient(this);
		this.webChromeClient = new AdWebChromeClient(this);

		this.ad = ad;
		setupTouchListener();
		// The caller's rect is kept by reference, so the x and y that updateContainer writes also
		// appear in the caller's object.
		this.containerSize = adViewSize;
		this.adConfiguration = properties;

		// Stays registered until destroy, where releaseBridge removes it.
		manager.getOrientationMonitor().addListener(orientationListener);

		// Add view-specific settings
		configureSettings();
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		// Only forwards to the base class; orientation is handled through orientationListener
		// instead.
		super.onConfigurationChanged(newConfig);
	}

	private void setupTouchListener() {
		View.OnTouchListener touchListener = new TouchGuardListener(this);
		setOnTouchListener(touchListener);
	}

	@Override
	public void setClickingEnabled(boolean enabled) {
		this.clickingEnabled = enabled;
	}

	@Override
	public final void setAdViewCallback(AdViewCallback adViewCallback) {
		this.adViewCallback = adViewCallback;
	}

	public AdViewCallback getAdViewCallback() {
		return this.adViewCallback;
	}

	public ViewRect getContainerDimensions() {
		return containerSize;
	}

	/**
	 * Needs bridgeManager. The flag is pushed to the script on every call, even when unchanged.
	 */
	public void setViewable(boolean viewable) {
		this.viewable = viewable;
		// A fresh builder is made on each call, and its output is injected at once.
		String js = bridgeManager.getPropertyFactory().createBuilder().addViewable(viewable).build();
		injectJavascript(js);
	}

	/**
	 * Any value other than VISIBLE, including INVISIBLE and GONE, is reported as not viewable.
	 */
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		setViewable(visibility == View.VISIBLE);
	}

	public AdConfig getAdConfiguration() {
		return adConfiguration;
	}

	@Override
	public AdResponse getAd() {
		return ad;
	}

	public void setAd(AdResponse ad) {
		this.ad = ad;
	}

	@Override
	@SuppressLint("InlinedApi")
	protected void configureSettings() {
		super.configureSettings();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Layer types exist from Honeycomb on; on older versions this call is skipped.
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		// Runs after the software layer call; where this check passes the software layer stays.
		if (DeviceInfo.requiresSoftwareRendering()) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		// Kept for injectJavascript, which asks for the soft keyboard again after injecting.
		inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		// Read once here and not refreshed on later configuration changes.
		density = metrics.density;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			getSettings().setAppCacheMaxSize(0);
		}

		// The bridge must exist before the clients are installed, since they reach the page
		// through this view.
		createBridge();
		setWebChromeClient(webChromeClient);
		setWebViewClient(webViewClient);

	}

	/**
	 * One flag turns scrolling on or off in both directions and as a scroll container.
	 */
	void setScrollbarsEnabled(boolean enabled) {
		this.setHorizontalScrollBarEnabled(enabled);
		this.setVerticalScrollBarEnabled(enabled);
		this.setScrollContainer(enabled);
	}

	public PropertyFactory getJsBridgeInjectionBuilderFactory() {
		return this.jsBridgeFactory;
	}

	private void createBridge() {
		// ad must be non-null here. Its type is passed to the bridge, and the factory taken from
		// the bridge is cached for getJsBridgeInjectionBuilderFactory.
		bridgeManager = new DeviceBridge(this.ad.getAdType(), contentHost, getContext(), monitorManager);
		jsBridgeFactory = bridgeManager.getPropertyFactory();
	}

	@Override
	public void destroy() {
		// The bridge is released while the web view still exists, before the base destroy runs.
		releaseBridge();
		super.destroy();
	}

	/**
	 * Exceptions are swallowed so destroy always reaches super.destroy.
	 */
	private void releaseBridge() {
		try {
			bridgeManager.stopListeners();
			if (monitorManager != null) {
				monitorManager.getOrientationMonitor().removeListener(orientationListener);
			}
		} catch (Exception e) {
			//Do nothing
		}
	}

	/**
	 * A non-null tag must be an Integer; any other type throws ClassCastException. A null tag
	 * deletes nothing.
	 */
	final void deleteTaggedAdFiles()
	{
		AdCacheFiles cacheAdFile = new AdCacheFiles(getContext());
		Object tag = getTag();
		if (tag != null)
		{
			cacheAdFile.deleteAds((Integer) tag, null);
		}//End if
		
	}//End deleteTaggedAdFiles
	
	/**
	 * Loads the ad content. Cacheable ads load their click tracking URL; all others are written to
	 * a local file named after containerId. IO and resource failures are only logged, and nothing is
	 * loaded.
	 */
	@Override
	public void loadContent(int containerId) {
		
		// Cleared first, so the load counts as handled even when writing the file fails below.
		loadPending = false;

		// The proxy is registered only for ads that are both cacheable and offline enabled; every
		// other call unregisters it.
		if (ad.isCacheable() && ad.isOfflineEnabled())
		{
			// Example: an ad that is cacheable but not offline enabled unregisters the proxy, yet
			// it is still served below if it has an impression URL.
			CacheServer.getInstance().registerProxy();
		}//End if
		else
		{
			CacheServer.getInstance().unregisterProxy();
		}//End else
		
		if (ad.isCacheable() && ad.getImpressionUrl() != null)
		{
			CacheServer.getInstance().serveAd(ad);
			log.debug(MessageFormat.format("Loading cached ad from resource path: {0}",
					ad.getImpressionUrl()));
		}//End if

		AdContentLoader loader = new AdContentLoader(adConfiguration, getContext());

		
		try {
			String url = null;
			if (ad.isCacheable() == true)
			{
				url = ad.getClickTrackingUrl();
			}//End if
			else
			{
				url = loader.writeAdToLocalFile(getContext(),
						ad,containerId);
			}//End else
			
			
			log.debug("Load ad from: " + url);
			log.debug("Cache Server isRunning:" + CacheServer.getInstance().isRunning());
			loadUrlOnMainThread(url);

		} catch (IOException e) {
			// After a failure the page stays empty with loadPending already false, and the
			// callback is not told.
			log.error("Failed to load ad.", e);
		} catch (ResourceException e) {
			log.error("Failed to load ad.", e);
		}

	}

	public AdState getViewState() {
		return viewState;
	}

	/**
	 * Null scripts are ignored. From KitKat on, the script is posted to the main looper and run by
	 * evaluateJavascript; older versions load it as a javascript URL.
	 */
	public void injectJavascript(String js) {
		if (js != null) {
			// Keyboard state is read before injecting, so the soft input is requested again only
			// if it was open beforehand.
			boolean keyboardOpen = bridgeManager.getKeyboardMonitor().isKeyboardVisible();

			log.debug("Injecting javascript: " + js);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// A new Handler is made per call; scripts posted to the same looper run in the
				// order they were posted.
				Handler handler = new Handler(getContext().getMainLooper());
				handler.post(new EvaluateJavascriptTask(this, js));
			} else {
				loadUrlOnMainThread("javascript: " + js);
			}
			if (keyboardOpen) {
				// This runs right after posting, so from KitKat on the keyboard may be requested
				// before the script has run.
				inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
			}
		}
	}

	public void setMaxSize(ViewRect size) {
		// Pins the value: getMaxSize returns it until an orientation change clears maxSizeSet.
		this.maxSize = size;
		this.maxSizeSet = true;
	}

	public ViewRect getScreenSize() {

		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		// Only width and height are set; x and y keep ViewRect's defaults.
		ViewRect rect = new ViewRect();
		rect.width = metrics.widthPixels;
		rect.height = metrics.heightPixels;

		return rect;
	}

	/**
	 * Precedence is an explicit setMaxSize value, then the activity content view, then the
	 * physical screen. The content size is stored without setting maxSizeSet, so it is measured
	 * again on every call. Before layout it is 0 x 0.
	 */
	public ViewRect getMaxSize() {

		if (this.maxSizeSet) {
			return this.maxSize;
		}

		// if we can find the activity content view - we can determine the size
		// of the window
		FrameLayout content = (FrameLayout) contentHost.getView().getRootView().findViewById(android.R.id.content);
		if (content != null) {
			ViewRect maxSize = new ViewRect();
			maxSize.width = content.getWidth();
			maxSize.height = content.getHeight();
			this.maxSize = maxSize;

			return this.maxSize;
		}

		// otherwise, fall back to the physical screen size
		return getScreenSize();
	}

	/**
	 * EXPANDED and RESIZED return sizes set elsewhere and may be null. Every other state returns
	 * the container rect.
	 */
	public ViewRect getAdSize() {
		if (viewState == AdState.EXPANDED) {
			return expandedSize;
		} else if (viewState == AdState.RESIZED) {
			return afterResizeSize;
		} else {
			return containerSize;
		}
	}

	void setAfterResizeParams(ViewRect afterResizeSize) {
		this.afterResizeSize = afterResizeSize;
	}

	void setViewState(AdState viewState) {
		this.viewState = viewState;
	}

	float getDensity() {
		return density;
	}

	/**
	 * Despite the name, x and y are overwritten with the container's left and top on each
	 * updateContainer call.
	 */
	int getInitialContainerOffsetX() {
		return this.containerSize.x;
	}

	int getInitialContainerOffsetY() {
		return this.containerSize.y;
	}

	int getInitialContainerWidth() {
		return this.containerSize.width;
	}

	int getInitialContainerHeight() {
		return this.containerSize.height;
	}

	/**
	 * Any previous button is removed first so this view owns at most one. Removal errors are
	 * ignored.
	 */
	private void attachCloseButton(ViewGroup parent, boolean closeIndicatorVisible, View.OnClickListener listener) {
		if (this.closeButton != null) {
			try {
				parent.removeView(this.closeButton);
			} catch (Exception e) {
				// ignore
			}
		}

		// The new button gets the current configuration and listener and is appended as the
		// parent's last child.
		this.closeButton = new CloseButton(getContext(), adConfiguration, closeIndicatorVisible);
		this.closeButton.setOnClickListener(listener);
		parent.addView(this.closeButton);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the polling that onAttachedToWindow started; attaching again restarts it.
		bridgeManager.getKeyboardMonitor().stopPolling();
	}

	/**
	 * Parent is expected to be a RelativeLayout for the centering rule to apply. Making the view
	 * visible also reports it viewable.
	 */
	void resizeTo(int w, int h) {
		// center the new layout params in the parent
		RelativeLayout.LayoutParams resizedParams = new RelativeLayout.LayoutParams(w, h);
		// Example: resizeTo(300, 250) gives a 300 x 250 box centred in a RelativeLayout parent.
		resizedParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		setLayoutParams(resizedParams);
		setVisibility(View.VISIBLE);
		this.requestLayout();
	}

	public void collapse() {
		// Only rebuilds the layout through expandController; viewState is not changed here.
		this.expandController.createLayoutParams();
	}

	/**
	 * A dirty layout is rebuilt first, then any resize is undone.
	 */
	public void handleBackPress() {
		restoreDirtyLayout();
		if (this.resizeController != null) {
			this.resizeController.createLayoutParams();
		}
	}

	AdViewResult requestAdView(AdLayoutRequest spec) {
		// The request goes straight to the callback, and its answer is returned unchanged,
		// including null; adViewCallback must already be set.
		return adViewCallback.createAdView(spec);
	}

	void requestAdSize(AdLayoutRequest spec) {
		// Like requestAdView, this needs adViewCallback to be set beforehand.
		adViewCallback.setAdSize(spec);
	}

	/**
	 * Reports the current position and size of the Ad to the bridge.
	 */
	@Override
	public void setBounds(int offsetX, int offsetY, int width, int height) {
		// All four values are tagged as pixels.
		PropertiesBuilder builder = bridgeManager.getPropertyFactory().createBuilder();
		DimensionFactory factory = DimensionFactory.getInstance();
		builder.addCurrentPosition(factory.createDimension(offsetX, DimensionUnit.PIXEL), factory.createDimension(offsetY, DimensionUnit.PIXEL), factory.createDimension(width, DimensionUnit.PIXEL),
				factory.createDimension(height, DimensionUnit.PIXEL));
		injectJavascript(builder.build());
	}

	private void updateCloseButton(boolean closeIndicatorVisible) {
		// getParent is cast to ViewGroup, so the view must already have a parent.
		ViewGroup parent = (ViewGroup) getParent();
		attachCloseButton(parent, closeIndicatorVisible, new CloseButtonClickListener(this));
	}

	/**
	 * When the callback does not take the landing page, the browser is opened and the callback
	 * destroyed. Any exception, including a null callback, is only logged.
	 */
	final void handleUrl(String url) {
		try {
			// The callback receives this wrapper, not the web view itself, as the ad view.
			ControllerViewListener listener = new ControllerViewListener(this);
			if (!adViewCallback.handleLandingPage(url, listener)) {
				openBrowser(url);
				// onLeaveApplication runs only after openBrowser returns without throwing.
				adViewCallback.onLeaveApplication();
			}
		} catch (Exception e) {
			log.warn("Failed to handle url: " + url, e);
		}
	}

	@Override
	public AnimationType getAdAnimation() {
		// This and the two getters below return null before an ad is set instead of throwing.
		return getAd() != null ? getAd().getTransition() : null;
	}

	@Override
	public Integer getRefreshInterval() {
		return getAd() != null ? getAd().getRefreshRate() : null;
	}

	@Override
	public ResultType getAdStatus() {
		return getAd() != null ? getAd().getResultType() : null;
	}
	
	/**
	 * Only DEFAULT reports here. Other states report through onSizeChanged. The keyboard is polled
	 * while the view is attached.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		bridgeManager.getKeyboardMonitor().startPolling();
		PropertiesBuilder builder = bridgeManager.getPropertyFactory().createBuilder();
		DimensionFactory factory = DimensionFactory.getInstance();
		if (viewState == AdState.DEFAULT) {
			builder.addCurrentPosition(factory.createDimension(containerSize.x, DimensionUnit.PIXEL), factory.createDimension(containerSize.y, DimensionUnit.PIXEL),
					factory.createDimension(containerSize.width, DimensionUnit.PIXEL), factory.createDimension(containerSize.height, DimensionUnit.PIXEL));
			injectJavascript(builder.build());
		}
	}

	/**
	 * In EXPANDED or RESIZED, width and height come from the layout params rather than w and h.
	 * These can be MATCH_PARENT (-1) or WRAP_CONTENT (-2).
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		PropertiesBuilder builder = bridgeManager.getPropertyFactory().createBuilder();
		DimensionFactory factory = DimensionFactory.getInstance();
		// Example: expanded with MATCH_PARENT params at left 0 and top 0, this reports 0, 0, -1,
		// -1, not the measured w and h.
		if (viewState == AdState.EXPANDED || viewState == AdState.RESIZED) {
			builder.addCurrentPosition(factory.createDimension(getLeft(), DimensionUnit.PIXEL), factory.createDimension(getTop(), DimensionUnit.PIXEL),
					factory.createDimension(getLayoutParams().width, DimensionUnit.PIXEL), factory.createDimension(getLayoutParams().height, DimensionUnit.PIXEL));
			injectJavascript(builder.build());
		}

		// In any state other than these three, nothing is injected and the builder is discarded.
		if (viewState == AdState.DEFAULT) {
			builder.addCurrentPosition(factory.createDimension(containerSize.x, DimensionUnit.PIXEL), factory.createDimension(containerSize.y, DimensionUnit.PIXEL),
					factory.createDimension(containerSize.width, DimensionUnit.PIXEL), factory.createDimension(containerSize.height, DimensionUnit.PIXEL));
			injectJavascript(builder.build());
		}
	}

	/**
	 * container must be an AdViewContainer, otherwise the cast throws. Only x and y are refreshed;
	 * width and height keep their construction values. All requested properties go out in one
	 * injection.
	 */
	final void updateContainer(ViewGroup container, boolean broadcastDefaultPosition, boolean broadcastPosition, boolean broadcastMaxSize, boolean broadcastScreenSize) {
		this.container = (AdViewContainer) container;
		// Example: a container at left 0 and top 120 sets x to 0 and y to 120, while width and
		// height stay at whatever the constructor's rect held.
		this.containerSize.x = container.getLeft();
		this.containerSize.y = container.getTop();

		PropertiesBuilder builder = bridgeManager.getPropertyFactory().createBuilder();
		DimensionFactory factory = DimensionFactory.getInstance();
		// Default position is sent at most once per view.
		if (broadcastDefaultPosition && !containerReported) {
			// Set before the script is built, so the default position is not sent again even if
			// the injection later fails.
			containerReported = true;
			builder.addDefaultPosition(factory.createDimension(containerSize.x, DimensionUnit.PIXEL), factory.createDimension(containerSize.y, DimensionUnit.PIXEL),
					factory.createDimension(containerSize.width, DimensionUnit.PIXEL), factory.createDimension(containerSize.height, DimensionUnit.PIXEL));
		}

		if (broadcastPosition) {
			builder.addCurrentPosition(factory.createDimension(containerSize.x, DimensionUnit.PIXEL), factory.createDimension(containerSize.y, DimensionUnit.PIXEL),
					factory.createDimension(containerSize.width, DimensionUnit.PIXEL), factory.createDimension(containerSize.height, DimensionUnit.PIXEL));
		}

		if (broadcastMaxSize) {
			ViewRect maxSize = getMaxSize();
			builder.addMaxSize(factory.createDimension(maxSize.width, DimensionUnit.PIXEL), factory.createDimension(maxSize.height, DimensionUnit.PIXEL));
		}

		if (broadcastScreenSize) {
			ViewRect size = getScreenSize();
			builder.addScreenSize(factory.createDimension(size.width, DimensionUnit.PIXEL), factory.createDimension(size.height, DimensionUnit.PIXEL));
		}

		injectJavascript(builder.build());
	}

	/**
	 * Returns whether a rebuild happened; handleBackPress ignores the result.
	 */
	private boolean restoreDirtyLayout() {
		boolean rv = false;
		if (this.layoutController != null && this.layoutController.isLayoutDirty()) {
			this.layoutController.createLayoutParams();
			rv = true;
		}
		return rv;
	}

	/**
	 * Reports all four properties, then adds the debug button, close handling and custom close.
	 */
	@Override
	public void attachTo(ViewGroup parent) {

		// Every flag is true, so the first attach also sends the one-time default position.
		this.updateContainer(parent, true, true, true, true);

		// Needs PersistenceClient connected and an ad set; the debug button appears only in debug
		// mode and only when the ad has a debug value.
		if (PersistenceClient.getFlagStore().isDebugMode() && this.getAd().getDebugValue() != null) {
			this.addView(new DebugButton(getContext(), this.getAd()));
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			setOverScrollMode(OVER_SCROLL_ALWAYS);
		}

		if (this.adConfiguration.getPlacementType().equals(PlacementType.INTERSTITIAL)) {
			// Interstitials first get a close button with its indicator hidden, attached to this
			// view's parent, which must exist by now.
			updateCloseButton(false);
		}

		log.debug("Ad type: " + ad.getAdType());

		if (this.adConfiguration.isCloseButtonEnabled() && this.ad.getAdType() == AdType.GARVEVO_SIMPLE && !this.customCloseUsed) {
			// The adapter becomes the bridge's view handle only for the simple ad type with the
			// close button enabled; other combinations leave the bridge's handle alone.
			bridgeManager.setViewHandle(new ControllerCallbackAdapter(this));
		}

		// For interstitials, GARVEVO_SIMPLE ads get a native close button that replaces the one
		// attached above. Other ad types ask the script to fire custom close.
		if (this.adConfiguration.getPlacementType().equals(PlacementType.INTERSTITIAL)) {
			if (ad.getAdType().equals(AdType.GARVEVO_SIMPLE)) {
				attachCloseButton((ViewGroup) getParent(), true, new CloseButtonListener(this));
			}
			else 
			{
				// Sent through injectJavascript like any other script, so it runs after injections
				// posted earlier.
				injectJavascript("ormmaview.fireUseCustomClose()");
			}//End else
		}
	}

	@Override
	public void close() {

	}

	
	@Override
	public void setExpandingEnabled(boolean expandingEnabled) {
		this.expandingEnabled = expandingEnabled;
	}

	
	@Override
	public void updateAd(AdResponse ad) {

	}

	/**
	 * Returns true whatever viewState holds.
	 */
	@Override
	public boolean isCacheable() {
		return true;
	}

	public AdType getAdType() {
		// Null-safe, unlike attachTo and loadContent, which read ad directly.
		return this.ad == null ? null : this.ad.getAdType();
	}

	/**
	 * Applies the size given to setAfterAnimationParams. The params are kept, so they are
	 * reapplied after every later animation; null leaves the layout unchanged.
	 */
	@Override
	protected void onAnimationEnd() {
		super.onAnimationEnd();
		if (afterAnimationParams != null) {
			// Example: params of 320 x 50 set once are copied onto the current layout params at
			// the end of every animation until null is set.
			getLayoutParams().height = afterAnimationParams.height;
			getLayoutParams().width = afterAnimationParams.width;
			requestLayout();
		}
	}

	public void setAfterAnimationParams(ViewGroup.LayoutParams params) {
		// Stores the reference, so later changes to the same params object take effect at the next
		// animation end.
		this.afterAnimationParams = params;
	}
}
