/*
 * Abstract base for the bridges BridgeFactory returns; keeps the device bridge and orientation
 * tracker passed to its constructor and leaves getPropertyFactory to subclasses.
 */
package com.garvevo.mobilesdk.publisher.bridge;

import com.garvevo.mobilesdk.publisher.bridge.content.DeviceBridge;
import com.garvevo.mobilesdk.publisher.bridge.content.OrientationTracker;

public abstract class BaseBridge implements BridgeInterface {
    private DeviceBridge deviceBridge;
    private OrientationTracker orientationTracker;

    public BaseBridge(DeviceBridge deviceBridge, OrientationTracker orientationTracker) {
        this.deviceBridge = deviceBridge;
        this.orientationTracker = orientationTracker;
    }
}
