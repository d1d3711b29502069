package com.garvevo.mobilesdk.publisher.bridge.content;

/**
 * Handle passed to {@link DeviceBridge#setViewHandle(ViewHandle)}.
 */
public interface ViewHandle {
}
