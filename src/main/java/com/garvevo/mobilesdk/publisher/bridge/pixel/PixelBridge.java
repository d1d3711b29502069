/*
 * BaseBridge variant whose PropertyFactory works in PIXEL units. It mirrors NativeBridge's DIP
 * setup but lacks the JavaScript annotation on getPropertyFactory.
 */
package com.garvevo.mobilesdk.publisher.bridge.pixel;

import com.garvevo.mobilesdk.publisher.bridge.dimension.DimensionUnit;
import com.garvevo.mobilesdk.publisher.bridge.BaseBridge;
import com.garvevo.mobilesdk.publisher.bridge.PropertyFactory;
import com.garvevo.mobilesdk.publisher.bridge.content.DeviceBridge;
import com.garvevo.mobilesdk.publisher.bridge.content.OrientationTracker;

public class PixelBridge extends BaseBridge implements PixelBridgeInterface {

    private PropertyFactory propertyFactory;

    public PixelBridge(DeviceBridge deviceBridge, OrientationTracker orientationTracker) {
        super(deviceBridge, orientationTracker);
        // The factory is created once here and getPropertyFactory returns this same object on
        // every call.
        this.propertyFactory = new PropertyFactory(DimensionUnit.PIXEL);
    }

    @Override
    public PropertyFactory getPropertyFactory() {
        return propertyFactory;
    }
}
