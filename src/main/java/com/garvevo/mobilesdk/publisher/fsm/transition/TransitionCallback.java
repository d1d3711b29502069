/*
 * Called once a view transition finishes; runCallback skips a null instance.
 */
package com.garvevo.mobilesdk.publisher.fsm.transition;

@SuppressWarnings("unused")
public interface TransitionCallback {

    void onDone();
}
