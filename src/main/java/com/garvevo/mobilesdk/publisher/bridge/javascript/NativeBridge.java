/*
 * BaseBridge variant whose PropertyFactory works in DIP. Its getPropertyFactory is annotated so
 * that JavaScript in a WebView can call it. It also keeps the ad host and the Context handed to
 * it.
 */
package com.garvevo.mobilesdk.publisher.bridge.javascript;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.bridge.dimension.DimensionUnit;
import com.garvevo.mobilesdk.publisher.bridge.BaseBridge;
import com.garvevo.mobilesdk.publisher.bridge.PropertyFactory;
import com.garvevo.mobilesdk.publisher.bridge.content.DeviceBridge;
import com.garvevo.mobilesdk.publisher.bridge.content.OrientationTracker;
import com.garvevo.mobilesdk.publisher.view.webad.AdContentHost;

public class NativeBridge extends BaseBridge implements JsBridgeInterface {

    private static final Logger logger = Logger.forClass(NativeBridge.class);

    private Context context;
    private PropertyFactory propertyFactory;
    private AdContentHost adView;

    public NativeBridge(DeviceBridge deviceBridge, OrientationTracker orientationTracker, AdContentHost adView, Context context) {
        super(deviceBridge, orientationTracker);
        // DIP is the only setup difference from PixelBridge, which passes PIXEL to the same
        // factory type.
        this.propertyFactory = new PropertyFactory(DimensionUnit.DIP);
        this.adView = adView;
        this.context = context;
    }

    @Override
    @JavascriptInterface
    public PropertyFactory getPropertyFactory() {
        return propertyFactory;
    }

}
