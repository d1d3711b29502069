/*
 * Runs one ad's lifecycle as a table-driven state machine: the constructor maps each (state,
 * event) pair to a target state and a task, and view callbacks, viewability changes and reloads
 * fire events into that table. Subclasses supply the type-specific work through the abstract
 * hooks. Sizing requests from the ad view are resolved against a default and a current layout, and
 * resizes are animated when the built view reports a duration. attachView must run before loading
 * starts or any view callback arrives, because those paths read adView. destroy removes both
 * listeners and stops the machine, so later events are dropped.
 */
package com.garvevo.mobilesdk.publisher.fsm;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.events.NetworkStateListener;
import com.garvevo.mobilesdk.events.ScreenEventsListener;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.provider.AdProvider;
import com.garvevo.mobilesdk.publisher.provider.QueuedAdProvider;
import com.garvevo.mobilesdk.publisher.bridge.content.ViewRect;
import com.garvevo.mobilesdk.publisher.display.ResizeAnimation;
import com.garvevo.mobilesdk.publisher.display.model.AdEventType;
import com.garvevo.mobilesdk.publisher.display.model.AdResponse;
import com.garvevo.mobilesdk.publisher.config.AdConfig;
import com.garvevo.mobilesdk.publisher.view.AdLayoutRequest;
import com.garvevo.mobilesdk.publisher.view.AdViewContainer;
import com.garvevo.mobilesdk.publisher.view.AdViewListener;
import com.garvevo.mobilesdk.publisher.view.AdViewResult;
import com.garvevo.mobilesdk.publisher.view.PlacementType;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewCallback;
import com.garvevo.mobilesdk.publisher.view.webad.AdViewController;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Queue;

/**
 * AdController class implements the Ads lifecycle finite state machine. The class is extended to
 * match specific ad type.
 *
 */
public abstract class AdController extends AdViewCallback {

    static final Logger LOG = Logger.forClass(AdController.class);
    /**
     * Read through getCurrentAd but never assigned in this class.
     */
    protected AdViewController currentAd;
    protected AdViewContainer adView;
	/**
	 * Replaced by the instance that initStateMachine builds in the constructor, which starts in
	 * INIT.
	 */
	protected AdStateMachine stateMachine = new AdStateMachine();
    /**
     * Passed unchanged to the provider on every fetch.
     */
    protected AdConfig adRequest;
    AdProvider adProvider;
    AdTimer retryTimer;
    Long refreshTime;
    Queue<AdViewController> adQueue = new LinkedList<AdViewController>();
    AdViewSwitcher viewSwitcher = null;
    /**
     * Sent with every ad request; starts as DISPLAY_FIRST_AD, and within this class only
     * onAdFailed changes it, to DISPLAY_ERROR.
     */
    AdEventType displayState = AdEventType.DISPLAY_FIRST_AD;
    /**
     * Registered in attachView and removed in destroy.
     */
    private ScreenEventsListener screenListener = new ScreenStateListener(this);
    private NetworkStateListener networkListener;

    private Context context;

    /**
     * Set once by destroy and never cleared.
     */
    private boolean destroyed = false;
	private int pendingCount = 0;
	/**
	 * Set by createAdView from the built view's duration and read by animateLayout; 0 makes
	 * resizes apply at once without animation.
	 */
	private long animationDuration = 0;
	/**
	 * Starts true, so a first setViewable(true) fires nothing; only a change of value fires an
	 * event.
	 */
	boolean viewable = true;
    /**
     * Size most recently applied by animateLayout; setAdSize compares requests against it before
     * falling back to the current layout params.
     */
    private ViewRect lastLayout;
    private MonitorManager monitorManager;

    /**
     * Ad controller initialization method. Sets up the ad provider, the FSM transitions and the
     * network connection listener.
     */
    public AdController(Context context, AdConfig config, MonitorManager monitorManager) {
        super();
        this.context = context;
        this.adRequest = config;
        this.monitorManager = monitorManager;
        this.viewSwitcher = new AdViewSwitcher();
        adProvider = new QueuedAdProvider(monitorManager);
        // The transition table is built before the network listener is registered, so a
        // connectivity event always finds it.
        initStateMachine();
        registerListener();
        viewable = true;
    }

    public AdViewController getCurrentAd() {
        return currentAd;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    private void registerListener() {
        networkListener = new NetworkConnectionListener(this);
        // A NETWORK_CONNECTED event changes state only from ERROR, where it starts a fetch.
        monitorManager.getNetworkMonitor().addListener(networkListener);
    }

    /**
     * Each task instance is shared by every transition that uses it. Registering a state and event
     * pair again replaces the earlier entry, because each state's events are kept in a map.
     */
    private void initStateMachine() {
        stateMachine = new AdStateMachine();

        Runnable fetchAdRunnable = new FetchAdTask(this);
        Runnable showNextRunnable = new ShowNextAdRunnable(this);
        Runnable adDisplayedRunnable = new AdDisplayedTask(this);
        Runnable refetchAdRunnable = new RefetchAdTask(this);
        Runnable pauseAdRunnable = new ViewableOffCallback(this);
        Runnable resumeAdRunnable = new ViewableOnCallback(this);
        Runnable hideAdRunnable = new AutoHideTask(this);
        Runnable customEventRunnable = new CustomEventAction(this);
        Runnable pauseActionRunnable = new PauseTask(this);
        Runnable resumeActionRunnable = new ResumeTask(this);
        Runnable defaultActionRunnable = new KeepAliveTask(this);
        Runnable errorActionRunnable = new ErrorTask(this);

        // LOAD is the only event that leaves INIT.
        stateMachine.addTransition(AdState.INIT,
                AdEvent.LOAD,
                AdState.LOADING,
                fetchAdRunnable);

        // Loading new ad
        stateMachine.addTransition(AdState.LOADING,
                AdEvent.NEW_AD_DOWNLOAD_OK,
                AdState.DOWNLOADED,
                null);
        // ERROR is left only by LOAD or NETWORK_CONNECTED, both of which fetch again.
        stateMachine.addTransition(AdState.LOADING,
                AdEvent.NEW_AD_DOWNLOAD_ERROR,
                AdState.ERROR,
                errorActionRunnable);

        // KEEP takes two steps: from LOADING it only moves to DOWNLOADED, and a second KEEP there
        // runs KeepAliveTask and reaches NORMAL.
        stateMachine.addTransition(AdState.LOADING,
                AdEvent.KEEP,
                AdState.DOWNLOADED,
                null);

        stateMachine.addTransition(AdState.LOADING,
                AdEvent.EXPAND,
                AdState.EXPANDED,
                null);

        // CustomEventAction calls reloadAd, so from LOADING the path is NORMAL, then LOAD straight
        // back to LOADING with a new fetch.
        stateMachine.addTransition(AdState.LOADING,
                AdEvent.CUSTOM_EVENT,
                AdState.NORMAL,
                customEventRunnable);

        stateMachine.addTransition(AdState.DOWNLOADED,
                AdEvent.NEW_AD_LOADED_OK,
                AdState.LOADED,
                showNextRunnable);
        // onAdFailed fires NEW_AD_LOADED_ERROR, and the machine fetches again from this state.
        stateMachine.addTransition(AdState.DOWNLOADED,
                AdEvent.NEW_AD_LOADED_ERROR,
                AdState.LOADING,
                refetchAdRunnable);
        stateMachine.addTransition(AdState.DOWNLOADED,
                AdEvent.KEEP,
                AdState.NORMAL,
                defaultActionRunnable);

        stateMachine.addTransition(AdState.LOADED,
                AdEvent.NEW_AD_DISPLAY_OK,
                AdState.NORMAL,
                adDisplayedRunnable);
        // The ad stays in EXPANDED_TIMED_OUT until CLOSE, which returns to LOADED and runs
        // ShowNextAdRunnable again.
        stateMachine.addTransition(AdState.LOADED,
                AdEvent.NEW_AD_DISPLAY_NEEDS_TO_WAIT,
                AdState.EXPANDED_TIMED_OUT,
                null);
        stateMachine.addTransition(AdState.LOADED,
                AdEvent.NEW_AD_DISPLAY_ERROR,
                AdState.LOADING,
                refetchAdRunnable);

        // An ad that goes off screen between loading and display is parked here. VIEWABLE_ON
        // returns it to LOADED and reruns ShowNextAdRunnable.
        stateMachine.addTransition(AdState.LOADED,
                AdEvent.VIEWABLE_OFF,
                AdState.NOT_VIEWABLE_DOWNLOADED,
                null);
        
        stateMachine.addTransition(AdState.LOADED,
                AdEvent.NEW_AD_TYPE_ERROR,
                AdState.ERROR, errorActionRunnable);

        stateMachine.addTransition(AdState.NORMAL,
                AdEvent.LOAD,
                AdState.LOADING,
                fetchAdRunnable);
        stateMachine.addTransition(AdState.NORMAL,
                AdEvent.EXPAND,
                AdState.EXPANDED,
                pauseActionRunnable);
        stateMachine.addTransition(AdState.NORMAL,
                AdEvent.VIDEO_START,
                AdState.EXPANDED_VIDEO,
                pauseActionRunnable);
        // SCREEN_ON, SCREEN_OFF and SHOW keep the state at NORMAL and only pause or resume.
        stateMachine.addTransition(AdState.NORMAL,
                AdEvent.SCREEN_ON,
                AdState.NORMAL,
                resumeActionRunnable);
        stateMachine.addTransition(AdState.NORMAL,
                AdEvent.SCREEN_OFF,
                AdState.NORMAL,
                pauseActionRunnable);
        stateMachine.addTransition(AdState.NORMAL,
                AdEvent.SHOW,
                AdState.NORMAL,
                resumeActionRunnable);

        // NOT_VIEWABLE is left only by VIEWABLE_ON, which resumes and returns to NORMAL.
        stateMachine.addTransition(AdState.NORMAL,
                AdEvent.VIEWABLE_OFF,
                AdState.NOT_VIEWABLE,
                pauseAdRunnable);

        stateMachine.addTransition(AdState.NORMAL,
                AdEvent.AUTO_HIDE,
                AdState.NORMAL,
                hideAdRunnable);
        
        stateMachine.addTransition(AdState.NORMAL,
                AdEvent.CUSTOM_EVENT,
                AdState.NORMAL,
                customEventRunnable);

        stateMachine.addTransition(AdState.NOT_VIEWABLE,
                AdEvent.VIEWABLE_ON,
                AdState.NORMAL,
                resumeAdRunnable);
        stateMachine.addTransition(AdState.NOT_VIEWABLE_DOWNLOADED,
                AdEvent.VIEWABLE_ON,
                AdState.LOADED,
                showNextRunnable);

        stateMachine.addTransition(AdState.EXPANDED,
                AdEvent.CLOSE,
                AdState.NORMAL,
                resumeActionRunnable);
        // LOAD is accepted while expanded but starts no fetch, so a refresh during an expansion is
        // dropped.
        stateMachine.addTransition(AdState.EXPANDED,
                AdEvent.LOAD,
                AdState.EXPANDED,
                null);

        stateMachine.addTransition(AdState.EXPANDED,
                AdEvent.NEW_AD_DOWNLOAD_OK,
                AdState.EXPANDED,
                null);
        stateMachine.addTransition(AdState.EXPANDED,
                AdEvent.NEW_AD_DOWNLOAD_ERROR,
                AdState.EXPANDED,
                refetchAdRunnable);

        // A new ad ready during an expansion waits in EXPANDED_TIMED_OUT until CLOSE displays it.
        stateMachine.addTransition(AdState.EXPANDED,
                AdEvent.NEW_AD_LOADED_OK,
                AdState.EXPANDED_TIMED_OUT,
                null);
        stateMachine.addTransition(AdState.EXPANDED,
                AdEvent.NEW_AD_DOWNLOAD_ERROR,
                AdState.EXPANDED,
                refetchAdRunnable);
        stateMachine.addTransition(AdState.EXPANDED,
                AdEvent.KEEP,
                AdState.EXPANDED,
                defaultActionRunnable);

        stateMachine.addTransition(AdState.EXPANDED_TIMED_OUT,
                AdEvent.CLOSE,
                AdState.LOADED,
                showNextRunnable);

        stateMachine.addTransition(AdState.EXPANDED_VIDEO,
                AdEvent.VIDEO_END,
                AdState.NORMAL,
                resumeActionRunnable);
        stateMachine.addTransition(AdState.EXPANDED_VIDEO,
                AdEvent.CLOSE,
                AdState.NORMAL,
                resumeActionRunnable);
        // Unlike EXPANDED, LOAD here runs FetchAdTask while staying in EXPANDED_VIDEO.
        stateMachine.addTransition(AdState.EXPANDED_VIDEO,
                AdEvent.LOAD,
                AdState.EXPANDED_VIDEO,
				fetchAdRunnable);

        stateMachine.addTransition(AdState.EXPANDED_VIDEO,
                AdEvent.NEW_AD_DOWNLOAD_OK,
                AdState.EXPANDED_VIDEO,
                null);
        stateMachine.addTransition(AdState.EXPANDED_VIDEO,
                AdEvent.NEW_AD_DOWNLOAD_ERROR,
                AdState.EXPANDED_VIDEO,
                refetchAdRunnable);
        // A new ad ready during video waits in EXPANDED_VIDEO_TIMED_OUT.
        stateMachine.addTransition(AdState.EXPANDED_VIDEO,
                AdEvent.NEW_AD_LOADED_OK,
                AdState.EXPANDED_VIDEO_TIMED_OUT,
                null);
        stateMachine.addTransition(AdState.EXPANDED_VIDEO,
                AdEvent.NEW_AD_DOWNLOAD_ERROR,
                AdState.EXPANDED_VIDEO,
                refetchAdRunnable);
        stateMachine.addTransition(AdState.EXPANDED_VIDEO,
                AdEvent.KEEP,
                AdState.EXPANDED_VIDEO,
                defaultActionRunnable);

        stateMachine.addTransition(AdState.EXPANDED_VIDEO_TIMED_OUT,
                AdEvent.CLOSE,
                AdState.LOADED,
                showNextRunnable);
        stateMachine.addTransition(AdState.EXPANDED_VIDEO_TIMED_OUT,
                AdEvent.VIDEO_END,
                AdState.LOADED,
                showNextRunnable);
        
        stateMachine.addTransition(AdState.ERROR,
                AdEvent.LOAD,
                AdState.LOADING,
                fetchAdRunnable);
        stateMachine.addTransition(AdState.ERROR,
                AdEvent.NETWORK_CONNECTED,
                AdState.LOADING,
                fetchAdRunnable);
    }

    public void setViewable(boolean state) {
        // Fires only on a change: calling setViewable(false) twice fires a single VIEWABLE_OFF.
        if (viewable != state) {
			viewable = state;
			if (state) {
                stateMachine.handleEvent(AdEvent.VIEWABLE_ON);
            } else {
                stateMachine.handleEvent(AdEvent.VIEWABLE_OFF);
            }
        }
    }

    /**
     * Must run before createAdView, setAdSize, onAdReady or onAdHidden, which all use adView.
     * The default size and current position are passed to the provider only here.
     */
    public void attachView(AdViewContainer adView) {
        this.adView = adView;
        // Default width and height, plus the view's left and top at this moment, go to the
        // provider only here; later moves of the view are not sent.
        LayoutParams layoutParams = adView.getDefaultLayoutParams();
        ViewRect config = new ViewRect();
        config.width = layoutParams.width;
        config.height = layoutParams.height;
        config.x = adView.getLeft();
        config.y = adView.getTop();
        adProvider.setConfig(config);
        // The screen listener is added here rather than in the constructor, and destroy removes
        // it.
        monitorManager.getScreenMonitor().addListener(screenListener);
    }

    public void startLoading() {
        LoadAdTask r = new LoadAdTask(this);
        r.execute();
    }

    final void fetchAd() {
        // A new callback is created for each request, and the current displayState goes with it.
        final AdLoadCallback callback = new AdLoadCallback(this);
        adProvider.requestAd(adRequest, context, callback, displayState);
    }

    void loadContent(AdViewController createdAd) {
        LOG.debug("loadContent - on thread: " + Thread.currentThread().getName());
        AdLoadTask r = new AdLoadTask(this, createdAd);
        r.execute();
    }
    
    /**
     * Returns milliseconds: an ad interval of 45 gives 45000, and a null ad or null interval gives
     * 30, so 30000. An interval of 0 gives 0. Multiplying by 1000L widens to long, so large values
     * cannot overflow int.
     */
    protected Long computeRefreshInterval(AdViewController ad) {
    	Integer interval = null;
        if (ad != null && ad.getRefreshInterval() != null) {
        	interval = ad.getRefreshInterval();
        } else {
            interval = 30;
            LOG.debug("Using the default refresh interval. User value was null.");
        }
        // refresh interval is expressed in seconds. Multiplying by 1000 to convert to
        // milliseconds.
        return interval * 1000L;
    }

    @Override
    public void onAdCollapsed(View view) {
        // CLOSE is handled only in EXPANDED, EXPANDED_TIMED_OUT, EXPANDED_VIDEO and
        // EXPANDED_VIDEO_TIMED_OUT; elsewhere the machine logs it and ignores it.
        stateMachine.handleEvent(AdEvent.CLOSE);
	}

    @Override
	public void onAdFailed(View view, Exception e) {
		LOG.error("An error occurred while loading the webview.", e);
        // displayState is set before the event, so the refetch that follows sends DISPLAY_ERROR.
        displayState = AdEventType.DISPLAY_ERROR;
		stateMachine.handleEvent(AdEvent.NEW_AD_LOADED_ERROR);
	}

    @Override
	public void onHide(View view) {
		stateMachine.handleEvent(AdEvent.HIDE);
	}

    @Override
	public void onAdReady(AdViewController ctrl) {
		// Posts to the main looper of the view's context, so AdReadyTask runs on the UI thread
		// whatever thread calls this.
		Handler handler = new Handler(adView.getContext().getMainLooper());
		handler.post(new AdReadyTask(this, ctrl));
	}

    @Override
    public void onVideoEnd(View view) {
        // VIDEO_END changes state only from EXPANDED_VIDEO or EXPANDED_VIDEO_TIMED_OUT, and
        // VIDEO_START only from NORMAL.
        stateMachine.handleEvent(AdEvent.VIDEO_END);
    }

    @Override
    public void onVideoStart(View view) {
        stateMachine.handleEvent(AdEvent.VIDEO_START);
    }

    @Override
    public AdViewResult createAdView(AdLayoutRequest r) {
    	AdViewResult result = null;
        // A width or height of zero means return to the default size. Then a view is built only if
        // the current layout differs from the default; otherwise the result is null and
        // animationDuration is left as it was. Example: a 0x0 request while the current size is
        // 320x250 and the default is 320x50 builds a 320x50 view at the request's position.
        if (r.getWidth() != 0 && r.getHeight() != 0) {
            result = buildAdView(r);
            animationDuration = result != null ? result.getDuration() : 0;
        } else {
            if (hasLayoutChanged()) {
                result = buildAdView(new AdLayoutRequest(
                        r.getPlacementType(), adView.getDefaultLayoutParams().width,
                        adView.getDefaultLayoutParams().height, r.getLeft(), r.getTop()));
                animationDuration = result != null ? result.getDuration() : 0;
            }
        }
        return result;
    }

    @Override
    public void setAdSize(AdLayoutRequest r) {
        // Overlay requests go wholly to the subclass, and the inline size bookkeeping is skipped.
        if (r.getPlacementType().equals(PlacementType.OVERLAY)) {
            applyOverlayLayout(r);
        } else {
            ViewRect size = null;
            // lastLayout holds the target of the last resize, so a request arriving during an
            // animation is compared with where the view is heading.
            if (lastLayout != null) {
                size = lastLayout;
            } else {
                size = new ViewRect();
                size.width = adView.getCurrentLayoutParams().width;
                size.height = adView.getCurrentLayoutParams().height;
            }

            if (r.getWidth() != 0 && r.getHeight() != 0) {
                // Example: last 320x50 and request 320x250 sets the new params and animates, and
                // CurrentSizeRunnable runs afterwards; a second 320x250 request does nothing.
                if (size.width != r.getWidth() || size.height != r.getHeight()) {
                    adView.setCurrentLayoutParams(new LayoutParams(r.getWidth(), r.getHeight()));
                    animateLayout(adView.getCurrentLayoutParams(), new CurrentSizeRunnable(this, r));
                }
            } else {
                // A zero dimension restores the default, but only if the current size differs from
                // it.
                if (hasLayoutChanged()) {
                    adView.setCurrentLayoutParams(new LayoutParams(adView.getDefaultLayoutParams().width,
                            adView.getDefaultLayoutParams().height));
                    animateLayout(adView.getDefaultLayoutParams(),
                            new DefaultSizeRunnable(this, r));
                }
            }
        }
    }

    public void destroy() {
        LOG.debug("destroying controller");
        // Listeners are removed before the machine is stopped. onDestroyed runs while the machine
        // is still active, so events it fires are still handled; after stateMachine.destroy every
        // event is logged and dropped.
        destroyed = true;
        monitorManager.getScreenMonitor().removeListener(screenListener);
        monitorManager.getNetworkMonitor().removeListener(networkListener);
        onDestroyed();
        stateMachine.destroy();
        adProvider.destroy();
    }

    abstract protected void onAdFailure(AdResponse response);

    abstract protected void onCustomEvent(String event);

    abstract protected void onAdSuccess(AdResponse response);

    abstract protected AdViewResult buildAdView(AdLayoutRequest r);

    abstract protected void onExpand();

    abstract protected void applyOverlayLayout(AdLayoutRequest r);

    abstract protected void onCollapse();

    abstract protected void onAdDisplayed();

	abstract protected void onKeep();
    
    /**
     * Asks for the next ad.
     */
    protected void reloadAd() {
        // Starts a fetch from INIT, NORMAL, ERROR and EXPANDED_VIDEO. EXPANDED accepts LOAD
        // without fetching, and other states ignore it.
        stateMachine.handleEvent(AdEvent.LOAD);
    }

    abstract protected void pauseRefresh();

    abstract protected void resumeRefresh();

    abstract protected void onDestroyed();

    /**
     * Compares width and height only. If either params object is null the answer is false, so no
     * default-size rebuild or resize happens.
     */
    final boolean hasLayoutChanged() {

        LayoutParams defaultLayout = adView.getDefaultLayoutParams();
        LayoutParams currentLayout = adView.getCurrentLayoutParams();
        if (defaultLayout == null || currentLayout == null
                || (defaultLayout.width == currentLayout.width
                && defaultLayout.height == currentLayout.height)) {
            return false;
        } else {
            return true;
        }
    }

    void animateLayout(LayoutParams params, Runnable afterAnimation) {
        // The view's own params object is changed in place, then either animated toward or applied
        // directly.
        LayoutParams webviewParams = adView.getLayoutParams();
        webviewParams.height = params.height;
        webviewParams.width = params.width;
        // lastLayout is recorded before the animation starts, so it holds the target size even
        // while the animation runs.
        lastLayout = new ViewRect();
        lastLayout.width = params.width;
        lastLayout.height = params.height;
        // With a zero duration afterAnimation runs synchronously here; otherwise
        // LayoutAnimationListener receives it. requestLayout and invalidate run on both paths.
        if (animationDuration > 0) {
        	LOG.info("Inline animation started with duration: " + animationDuration);
            Animation a = new ResizeAnimation(adView, webviewParams);
            a.setDuration(animationDuration);
            a.setAnimationListener(new LayoutAnimationListener(this, afterAnimation));
            adView.startAnimation(a);
        } else {
            adView.setLayoutParams(webviewParams);
            if (afterAnimation != null) {
                afterAnimation.run();
            }
        }
        adView.requestLayout();
        adView.invalidate();
    }

	@Override
	public void onAdHidden(View view) {
        // The same id is used for the lookup and for the created container, so every hidden view
        // goes into one shared container.
        View recycledView = adView.findViewById(99887766);
		RelativeLayout container = null;
		if(recycledView == null) {
			LOG.debug("Created dummy layout.");
			container = new RelativeLayout(adView.getContext());
			// The container is INVISIBLE, so views moved into it stay in the hierarchy without
			// being drawn.
			container.setVisibility(View.INVISIBLE);
			container.setId(99887766);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
			adView.addView(container, params);
		} else {
			container = (RelativeLayout) recycledView;
		}
		// Android throws IllegalStateException if view already has a parent, so callers must pass
		// a detached view.
		container.addView(view);
        LOG.debug("Added view to dummy layout.");
	}

	/**
	 * Notifies the listener of an ad failure, passing the value from the response when the
	 * listener overrides onAdFailureWithSignal.
	 */
	protected void notifyAdFailure(AdResponse failedAd, AdViewListener listener) {
		// failedAd may be null; the listener then gets null signals.
		boolean implemented = isMethodOverridden("onAdFailureWithSignal", listener);
		LOG.debug("onAdFailureWithSignal is extended: " + implemented);
        // Listeners that do not override the signal method get the plain onFailure call.
        if (implemented) {
            int[] signals = null;
            // signals stays null when failedAd is null or carries no signals.
            if (failedAd != null && failedAd.getSignals() != null) {
                signals = failedAd.getSignals().getViewIds();
            }
            listener.onAdFailureWithSignal(signals);
        } else {
            listener.onFailure();
        }
	}

    /**
     * response must not be null, though its signals may be, which gives null signals.
     */
    protected void notifyAdSuccess(AdResponse response, AdViewListener listener) {
        // As in notifyAdFailure, the plain onSuccess is called when the signal variant is not
        // overridden.
        boolean implemented = isMethodOverridden("onAdSuccessWithSignal", listener);
        LOG.debug("onAdSuccessWithSignal is extended: " + implemented);
        if (implemented) {
            int[] signals = null;
            if (response.getSignals() != null) {
                signals = response.getSignals().getViewIds();
            }
            listener.onAdSuccessWithSignal(signals);
        } else {
            listener.onSuccess();
        }
    }

    private boolean isMethodOverridden(String methodName, AdViewListener listener) {
        boolean implemented;
        try {
            // getMethod searches public methods, inherited ones included. The method counts as
            // overridden only when its declaring class is something other than AdViewListener.
            Method method = listener.getClass().getMethod(methodName, int[].class);
            implemented = !method.getDeclaringClass().equals(AdViewListener.class);
        } catch (Exception e) {
            implemented = false;
            LOG.debug("Failed to check for onAdSuccessWithSignal method's existence.", e);
        }
        return implemented;
    }
}
