package com.garvevo.mobilesdk.publisher.bridge.content;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.events.OrientationListener;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.bridge.PropertiesBuilder;
import com.garvevo.mobilesdk.publisher.bridge.dimension.DimensionFactory;
import com.garvevo.mobilesdk.publisher.bridge.dimension.DimensionUnit;
import com.garvevo.mobilesdk.publisher.view.webad.AdContentHost;
import com.garvevo.mobilesdk.publisher.view.webad.RichMediaWebView;

/**
 * The main purpose of this class is to provide current device orientation
 * values to the javascript. The bridge could give:
 * <ul>
 * <li>The current orientation of the device</li>
 * <li>The current screen dimensions</li>
 * <li>The current maximum screen dimensions</li>
 * <li>The current ad dimensions</li>
 * </ul>
 */
public class OrientationTracker extends BaseContentLoader {

	private static final Logger log = Logger
			.forClass(OrientationTracker.class);

	private OrientationListener listener;
	private MonitorManager monitorManager;
	private WindowManager windowManager;
	private AdContentHost adView;
	private float density;
	private ContextHolder contextHolder;

	/**
	 * Create an instance of the orientation tracker with a pointer to the
	 * associated {@link Context}, and a {@link MonitorManager} instance whose
	 * orientation monitor the listener is added to here and removed from on stop.
	 * 
	 * @param adView
	 *            the ad view the orientation info is sent to
	 * @param context
	 *            the context used to read the display metrics
	 * @param monitorManager
	 *            the monitor manager
	 */
	public OrientationTracker(AdContentHost adView, Context context,
			MonitorManager monitorManager) {
		// The display density is read once here, so later display changes are not picked up by
		// this instance.
		super(context);
		contextHolder = new ContextHolder(context);
		listener = new OrientationListenerAdapter(this);

		final DisplayMetrics metrics = new DisplayMetrics();
		this.windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;
		this.monitorManager = monitorManager;
		this.adView = adView;
		monitorManager.getOrientationMonitor().addListener(listener);
	}

	/**
	 * Get the current device's orientation in degrees.
	 * 
	 * @return one of 0, 90, 180 or 270, or -1 if the display rotation is
	 *         unknown
	 */
	public int getOrientation() {
		// Stays -1 when the display reports a rotation outside the four Surface constants.
		int orientation = -1;

		// rotation will be one of 0,1,2,3
		int rotation = windowManager.getDefaultDisplay().getRotation();

		// display rotation 90 is reported as 270 and vice versa
		switch (rotation) {
		// 0 and 180 pass through unchanged; only the two quarter turns are swapped.
		case Surface.ROTATION_0:
			orientation = 0;
			break;

		case Surface.ROTATION_180:
			orientation = 180;
			break;

		case Surface.ROTATION_90:
			orientation = 270;
			break;

		case Surface.ROTATION_270:
			orientation = 90;
			break;
		}
		log.debug("getOrientation: " + orientation);
		return orientation;
	}

	/**
	 * Sends one script holding the given orientation plus the screen, maximum and ad sizes, all in
	 * pixels. The host's view must be an RichMediaWebView or the cast throws. The property factory is
	 * set by DeviceBridge right after construction, and this method needs it.
	 */
	public void sendOrientationInfo(int orientation) {
		RichMediaWebView webView = (RichMediaWebView) adView.getView();
		PropertiesBuilder builder = propertyFactory.createBuilder();
		DimensionFactory unitFactory = DimensionFactory.getInstance();
		ViewRect screenSize = webView.getScreenSize();
		ViewRect maxSize = webView.getMaxSize();
		ViewRect adSize = webView.getAdSize();
		String javascript = builder.addOrientation(orientation)
				.addScreenSize(unitFactory.createDimension(screenSize.width, DimensionUnit.PIXEL), unitFactory.createDimension(screenSize.height, DimensionUnit.PIXEL))
				.addMaxSize(unitFactory.createDimension(maxSize.width, DimensionUnit.PIXEL), unitFactory.createDimension(maxSize.height, DimensionUnit.PIXEL))
				.addSize(unitFactory.createDimension(adSize.width, DimensionUnit.PIXEL), unitFactory.createDimension(adSize.height, DimensionUnit.PIXEL)).build();
		adView.injectJavascript(javascript);
	}

	// //////////////
	// Lifecycle callbacks to bridge
	// //////////////
	/**
	 * 
	 * Destroy listener - unregister from events
	 */
	public void destroy() {
		stop();
	}

	/**
	 * 
	 * Stop listener - unregister from events
	 */
	public void stop() {
		// need to clear the listeners
		try {
			// Any exception from the monitor is swallowed, so stop and destroy never throw and can
			// be called more than once.
			monitorManager.getOrientationMonitor().removeListener(listener);
		} catch (Exception ex) {
		}
	}
}
