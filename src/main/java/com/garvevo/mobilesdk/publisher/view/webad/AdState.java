/*
 * Names the five view states. onPageFinished sets DEFAULT, and EXPANDED picks the video listener.
 */
package com.garvevo.mobilesdk.publisher.view.webad;

public enum AdState {

    DEFAULT,
    EXPANDED,
    HIDDEN,
    LOADING,
    RESIZED
}
