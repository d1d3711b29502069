/*
 * Adds nothing to BridgeInterface; PixelBridge implements it to mark its bridge kind.
 */
package com.garvevo.mobilesdk.publisher.bridge.pixel;

import com.garvevo.mobilesdk.publisher.bridge.BridgeInterface;

public interface PixelBridgeInterface extends BridgeInterface {
}
