/*
 * Adds nothing to BridgeInterface; NativeBridge implements it to mark its bridge kind.
 */
package com.garvevo.mobilesdk.publisher.bridge.javascript;

import com.garvevo.mobilesdk.publisher.bridge.BridgeInterface;

public interface JsBridgeInterface extends BridgeInterface {
}
