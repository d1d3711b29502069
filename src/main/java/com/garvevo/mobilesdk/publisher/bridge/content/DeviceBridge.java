/*
 * Wires a web ad to device state. The constructor builds one helper per concern (pictures, jar
 * resources, orientation, location, network, motion, keyboard), creates the script bridge through
 * BridgeFactory, hands that bridge's property factory to every tracker that injects scripts, and
 * registers the bridge on the ad view. Trackers then push property scripts into the ad from their
 * own callbacks, while sendViewState pushes one full snapshot followed by a ready event. The
 * supported-feature list in that snapshot comes from granted permissions, declared system features
 * and, for email and calendar, live queries. stopListeners unregisters the helpers when the ad is
 * torn down.
 */
package com.garvevo.mobilesdk.publisher.bridge.content;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.CalendarContract.Calendars;

import java.util.List;

import com.garvevo.mobilesdk.events.MonitorManager;
import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.bridge.BridgeFactory;
import com.garvevo.mobilesdk.publisher.bridge.BridgeInterface;
import com.garvevo.mobilesdk.publisher.bridge.PropertiesBuilder;
import com.garvevo.mobilesdk.publisher.bridge.PropertyFactory;
import com.garvevo.mobilesdk.publisher.bridge.dimension.DimensionFactory;
import com.garvevo.mobilesdk.publisher.bridge.dimension.DimensionUnit;
import com.garvevo.mobilesdk.publisher.bridge.ormma.OrmmaEvents;
import com.garvevo.mobilesdk.publisher.device.DeviceInfo;
import com.garvevo.mobilesdk.publisher.display.model.AdType;
import com.garvevo.mobilesdk.publisher.view.webad.AdContentHost;
import com.garvevo.mobilesdk.publisher.view.webad.AdState;
import com.garvevo.mobilesdk.publisher.view.webad.RichMediaWebView;

/**
 * The ad-specific bridge interface with the javascript ad code. This component
 * holds the main bridge and all bridge components. The bridge created here is
 * injected into the ad view as "GarvevoBridge" to allow javascript executed
 * there access to it.
 */
public class DeviceBridge extends BaseContentLoader {
	private static final Logger log = Logger.forClass(DeviceBridge.class);
	/**
	 * Static cache for the email check, shared by every instance in the process; null means not
	 * yet determined, and it is only filled after a successful activity query.
	 */
	private static Boolean emailAvailable = null;

	private MonitorManager monitorManager;
	private AdContentHost adView;
	private PictureStorage pictureStorage;
	private Vibrator vibrator;
	/**
	 * Read once in the constructor, so a later permission change is not reflected in this field.
	 */
	private boolean vibratePermitted;
	private OrientationTracker orientationTracker;
	private LocationTracker locationTracker;
	private NetworkTracker networkTracker;
	private MotionTracker motionTracker;
	private KeyboardMonitor keyboardMonitor;
	private ViewHandle viewHandle;
	private JarResourceExtractor resourceExtractor;
	private PropertyFactory bridgePropertyFactory;

	public DeviceBridge(AdType adType, AdContentHost adView, Context context,
			MonitorManager monitorManager) {

		super(context);
		this.monitorManager = monitorManager;
		this.adView = adView;
		this.vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);

		this.vibratePermitted = context.checkCallingOrSelfPermission(
				Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED;
		this.pictureStorage = new PictureStorage(adView);
		this.resourceExtractor = new JarResourceExtractor(adView, context);
		this.orientationTracker = new OrientationTracker(adView, context,
				monitorManager);
		this.locationTracker = new LocationTracker(adView, context, monitorManager);
		this.networkTracker = new NetworkTracker(adView, context, monitorManager);
		this.motionTracker = new MotionTracker(adView, context, monitorManager);
		this.keyboardMonitor = new KeyboardMonitor(adView, context);

		// The bridge is created only after the trackers exist because the factory takes this
		// object and the orientation tracker. Each tracker builds its scripts through the
		// inherited property factory, so the bridge's factory is passed to all of them here;
		// PictureStorage is not a content loader and gets none.
		BridgeInterface bridge = BridgeFactory.createBridge(adType, this, orientationTracker, context, adView);
		bridgePropertyFactory = bridge.getPropertyFactory();
		orientationTracker.setPropertyFactory(bridgePropertyFactory);
		resourceExtractor.setPropertyFactory(bridgePropertyFactory);
		locationTracker.setPropertyFactory(bridgePropertyFactory);
		networkTracker.setPropertyFactory(bridgePropertyFactory);
		motionTracker.setPropertyFactory(bridgePropertyFactory);
		keyboardMonitor.setPropertyFactory(bridgePropertyFactory);
		// Ad scripts reach the bridge object under the global name GarvevoBridge.
		adView.addJavascriptInterface(bridge, "GarvevoBridge");
	}

	/**
	 * Getter for the bridge's property factory.
	 * @return The property factory of the bridge associated with the
	 *         current ad.
	 */
	public PropertyFactory getPropertyFactory() {
		return bridgePropertyFactory;
	}

	// /////////////////////////////
	// =====[ View/State events ]==================================
	/**
	 * Used to indicate the current state of the ad view. This method fires an
	 * event in the bridge to indicate that the Ad's state has been set to ready.
	 */
	public void sendViewState(final float density, final ViewRect size,
			final RichMediaWebView webView) {

		// One builder collects state DEFAULT, network, ad, maximum and screen sizes (all in
		// pixels, read from the web view), orientation and the feature list, and build() turns
		// them into a single script.
		PropertiesBuilder builder = bridgePropertyFactory.createBuilder();
		DimensionFactory dimensionFactory = DimensionFactory.getInstance();
		builder.addState(AdState.DEFAULT);
		// When the network permission is missing, getNetwork injects an error event first and
		// returns null, which is what the builder receives.
		builder.addNetwork(networkTracker.getNetwork());

		ViewRect adSize = webView.getAdSize();
		builder.addSize(dimensionFactory.createDimension(adSize.width, DimensionUnit.PIXEL), 
				dimensionFactory.createDimension(adSize.height, DimensionUnit.PIXEL));

		adSize = webView.getMaxSize();
		builder.addMaxSize(dimensionFactory.createDimension(adSize.width, DimensionUnit.PIXEL), 
				dimensionFactory.createDimension(adSize.height, DimensionUnit.PIXEL));
		adSize = webView.getScreenSize();
		builder.addScreenSize(dimensionFactory.createDimension(adSize.width, DimensionUnit.PIXEL), 
				dimensionFactory.createDimension(adSize.height, DimensionUnit.PIXEL));
		
		builder.addOrientation(orientationTracker.getOrientation());
		builder.addSupports(getSupportedFeatures());
		
		String javascript = builder.build();
		adView.injectJavascript(javascript);

		// The ready change is injected after the properties script, so the values above have
		// already been pushed into the page when it fires.
		javascript = OrmmaEvents.fireChangeEvent("{ready:''}");
		adView.injectJavascript(javascript);
	}

	// /////////////////////////////////
	// =========[ Supported properties call handlers ]=============
	private String getSupportedFeatures() {
		// Builds a script array literal of quoted feature names; nine entries are always present
		// and the rest depend on permissions and hardware. For example, on API 8 or later with
		// telephony but no network, location or calendar permission, no compass, accelerometer,
		// camera, email app or inline video, the result is [ 'level-1', 'level-2', 'screen',
		// 'orientation', 'keyboard', 'sms', 'phone', 'tel', 'storePicture', 'video', 'audio',
		// 'map' ].
		final StringBuilder supportedFeatures = new StringBuilder();

		supportedFeatures
				.append("[ 'level-1', 'level-2', 'screen', 'orientation', 'keyboard'");

		PackageManager pm = context.getPackageManager();

		boolean hasNetwork = context.checkCallingOrSelfPermission(
				Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;

		// Below SDK 8 the system-feature checks are skipped: network and location rest on
		// permissions alone, and heading, shake and tilt are reported as present.
		if (android.os.Build.VERSION.SDK_INT >= 8) {
			hasNetwork = hasNetwork && (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) || pm
					.hasSystemFeature(PackageManager.FEATURE_WIFI));
		}
		if (hasNetwork) {
			supportedFeatures.append(", 'network'");
		}

		boolean hasCompass = true;
		if (android.os.Build.VERSION.SDK_INT >= 8) {
			hasCompass = pm
					.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
		}
		if (hasCompass) {
			supportedFeatures.append(", 'heading'");
		}

		// Either coarse or fine location permission suffices.
		boolean hasLocation = context.checkCallingOrSelfPermission(
				Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
		if (android.os.Build.VERSION.SDK_INT >= 8) {
			hasLocation = hasLocation && pm
					.hasSystemFeature(PackageManager.FEATURE_LOCATION);
		}
		if (hasLocation) {
			supportedFeatures.append(", 'location'");
		}

		// Shake and tilt both rest on the accelerometer feature, so they appear or vanish
		// together.
		boolean hasAccel = true;
		if (android.os.Build.VERSION.SDK_INT >= 8) {
			hasAccel = pm
					.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
		}
		if (hasAccel) {
			supportedFeatures.append(", 'shake'");
		}

		// The telephony checks here and for phone and tel are not gated by SDK level.
		if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
			supportedFeatures.append(", 'sms'");
		}
		boolean hasRotation = true;
		if (android.os.Build.VERSION.SDK_INT >= 8) {
			hasRotation = pm
					.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
		}
		if (hasRotation) {
			supportedFeatures.append(", 'tilt'");
		}

		if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
			supportedFeatures.append(", 'phone'");
			supportedFeatures.append(", 'tel'");
		}

		boolean hasEmail = hasEmailClient();
		if (hasEmail) {
			supportedFeatures.append(", 'email'");
		}

		// Both calendar permissions are required, and the && short-circuit means the provider
		// query in hasCalendar only runs once both are granted.
		boolean hasCalendar = context.checkCallingOrSelfPermission(
				Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
				&& context.checkCallingOrSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
				&& hasCalendar();

		if (hasCalendar) {
			supportedFeatures.append(", 'calendar'");
		}

		if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			supportedFeatures.append(", 'camera'");
		}
		supportedFeatures.append(", 'storePicture'");

		if (DeviceInfo.supportsInlineVideo()) {
			supportedFeatures.append(", 'inlineVideo'");
		}

		supportedFeatures.append(", 'video'");
		supportedFeatures.append(", 'audio'");
		supportedFeatures.append(", 'map' ]");

		log.debug("getSupports: " + supportedFeatures.toString());
		return supportedFeatures.toString();
	}

	/**
	 * Determine if an e-mail (or e-mail-like) application is available on the
	 * Android device.
	 * <p>
	 * Essentially, this queries the device to find a suitable activity that will
	 * actually respond to an e-mail send intent. The result is cached.
	 * 
	 * @return true if an e-mail client is available, false otherwise.
	 */
	private boolean hasEmailClient() {
		// When the query throws, hasEmail stays false and the cache stays null, so the next call
		// queries again.
		boolean hasEmail = false;
		if (emailAvailable != null) {
			hasEmail = emailAvailable.booleanValue();
		} else {

			Intent testIntent = new Intent(Intent.ACTION_SEND);
			testIntent.setType("plain/text");

			testIntent.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "dummy@recipie.nt" });
			testIntent.putExtra(Intent.EXTRA_SUBJECT, "dummy subject");
			testIntent.putExtra(Intent.EXTRA_TEXT, "dummy body");

			testIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				PackageManager pm = context.getPackageManager();
				// Any activity that resolves the send intent counts; zero matches yields false,
				// which is cached just like a true result.
				List<ResolveInfo> apps = pm.queryIntentActivities(testIntent, 0);
				hasEmail = (apps.size() > 0);
				emailAvailable = hasEmail;
			} catch (Exception ex) {
				// No failures here, just log a debug message
				log.debug("Failed to read wich e-mail applications are available.");
			}
		}

		return hasEmail;
	}

	/**
	 * Determine if a calendar is available
	 */

	@SuppressWarnings("deprecation")
	private boolean hasCalendar() {
		// Returns true only when the calendar provider returns a cursor with at least one row; a
		// null or empty cursor gives false. The URI and column names depend on the API level
		// (CalendarContract from 14, the com.android.calendar authority from 8, another authority
		// below), and only row presence matters.
		ContentResolver cr = context.getContentResolver();
		Cursor cursor = null;

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				String[] projection = new String[] { Calendars._ID, // 0
						Calendars.CALENDAR_DISPLAY_NAME, // 1
						Calendars.ACCOUNT_NAME, // 2
						Calendars.ACCOUNT_TYPE // 3
				};
				cursor = cr.query(Calendars.CONTENT_URI, projection, null,
						null, null);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				// CalendarContract was introduced in API 14, so the provider
				// URI is used directly here.
				cursor = cr.query(
						Uri.parse("content://com.android.calendar/calendars"),
						(new String[] { "_id", "displayName",
								"_sync_account" }), null, null, null);
			} else {
				cursor = cr.query(Uri.parse("content://calendar/calendars"),
						(new String[] { "_id", "displayName", "_sync_account" }),
						null, null, null);
			}
			if (cursor != null && cursor.moveToFirst()) {
				return true;
			}
		} finally {
			// Closing in finally releases the cursor on the early true return as well.
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}

	/**
	 * Stores the handle and asks the ad page, through window.ormmaview, to run getImageSize.
	 */
	public void setViewHandle(ViewHandle viewHandle) {
		this.viewHandle = viewHandle;

		adView.injectJavascript("window.ormmaview.getImageSize();");
	}

	/**
	 * Delegates to the jar resource extractor with the same arguments and returns its string
	 * unchanged.
	 */
	public String resolve(String filename, String jarResource) {
		return resourceExtractor.extractResource(filename, jarResource);
	}

	// //////////////////////////////////////////////////
	// for destroying:
	public void stopListeners() {
		// All helpers are stopped inside one try, so an exception from any step skips the steps
		// after it and is only logged.
		try {
			this.resourceExtractor.onDone();
			this.orientationTracker.destroy();
			this.locationTracker.stopLocationUpdates();
			this.motionTracker.stopSensors();
			this.keyboardMonitor.stopPolling();
			this.networkTracker.destroy();
		} catch (Exception e) {
			log.error("Failed to stop listeners.", e);
		}
	}

	/**
	 * Returns the same monitor that stopListeners stops, so polling started through it ends with
	 * the other listeners.
	 */
	public KeyboardMonitor getKeyboardMonitor() {
		return keyboardMonitor;
	}
}
