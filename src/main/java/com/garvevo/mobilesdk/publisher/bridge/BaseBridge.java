package com.garvevo.mobilesdk.publisher.bridge;

import com.garvevo.mobilesdk.publisher.bridge.content.DeviceBridge;
import com.garvevo.mobilesdk.publisher.bridge.content.OrientationTracker;

/**
 * Holds the device and orientation handlers shared by every bridge. Subclasses supply
 * getPropertyFactory.
 */
public abstract class BaseBridge implements BridgeInterface {
    private DeviceBridge host;
    private OrientationTracker handler;

    public BaseBridge(DeviceBridge host, OrientationTracker handler) {
        this.host = host;
        this.handler = handler;
    }
}
