/*
 * Callback that an AdTimer invokes once when its countdown runs out.
 */
package com.garvevo.mobilesdk.publisher.fsm;

public interface TimeoutListener {
    void onTimeout();
}
