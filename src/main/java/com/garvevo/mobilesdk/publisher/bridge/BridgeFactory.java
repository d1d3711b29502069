/*
 * Chooses the bridge for an ad type. MRAID ads get a NativeBridge, which also receives the ad view
 * and context. Four other types share a PixelBridge built only from the device bridge and
 * orientation tracker.
 */
package com.garvevo.mobilesdk.publisher.bridge;

import android.content.Context;

import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.bridge.content.DeviceBridge;
import com.garvevo.mobilesdk.publisher.bridge.content.OrientationTracker;
import com.garvevo.mobilesdk.publisher.bridge.javascript.NativeBridge;
import com.garvevo.mobilesdk.publisher.bridge.pixel.PixelBridge;
import com.garvevo.mobilesdk.publisher.display.model.AdType;
import com.garvevo.mobilesdk.publisher.view.webad.AdContentHost;

public class BridgeFactory {
    private static final Logger LOG = Logger.forClass(BridgeFactory.class);

    public static BridgeInterface createBridge(AdType type, DeviceBridge deviceBridge, OrientationTracker orientationTracker, Context context, AdContentHost adView) {
        BaseBridge bridge;
        // A null type throws NullPointerException from the switch, and a type with no case throws
        // IllegalArgumentException.
        switch (type) {
            case MRAID:
                LOG.debug("Type:" + type + " - Creating MRAID bridge");
                bridge = new NativeBridge(deviceBridge, orientationTracker, adView, context);
                break;
            case GARVEVO_RICH:
            case GARVEVO_SIMPLE:
            case MEDIATION:
            case ORMMA:
                // The log says ORMMA for all four types that fall through to PixelBridge.
                LOG.debug("Type:" + type + " - Creating ORMMA bridge");
                bridge = new PixelBridge(deviceBridge, orientationTracker);
                break;
            default:
                throw new IllegalArgumentException("There is no bridge implementation for the type: " + type);
        }
        return bridge;
    }
}
